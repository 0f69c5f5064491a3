/*
 * Holds two base endpoint addresses as shared string constants; nothing here builds or sends a
 * request.
 */
package com.telnonix.tiKu.jiaozi.protocol;

public class ProtocolDef {
	public static final String REQUEST_URL = "http://api.langlearn.example/v2/api.langlearn";
	public static final String REQUEST_URL_WORD = "http://voa.langlearn.example/voa/UnicomApi";
}
