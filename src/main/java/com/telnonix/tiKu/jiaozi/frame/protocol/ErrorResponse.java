package com.telnonix.tiKu.jiaozi.frame.protocol;

/** Why a request failed: the HTTP status (or -1 when no answer came) and a message. */
public class ErrorResponse {
	public int errorCode;
	public String errorMsg;

	public ErrorResponse(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}
}
