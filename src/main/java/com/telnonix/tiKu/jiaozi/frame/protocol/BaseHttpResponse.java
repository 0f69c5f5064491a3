package com.telnonix.tiKu.jiaozi.frame.protocol;

public abstract class BaseHttpResponse {
	/** Parses the reply text; false when it could not be read. */
	public abstract boolean parse(String text);
}
