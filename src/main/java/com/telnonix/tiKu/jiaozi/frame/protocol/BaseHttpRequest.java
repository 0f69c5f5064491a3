package com.telnonix.tiKu.jiaozi.frame.protocol;

/**
 * A GET request of the app's own protocol stack: holds its URL and creates the matching response.
 */
public abstract class BaseHttpRequest {
	protected int requestId;
	private String absoluteURI = "";

	public BaseHttpRequest() {
	}

	protected void setAbsoluteURI(String uri) {
		this.absoluteURI = uri;
	}

	public String getAbsoluteURI() {
		return absoluteURI;
	}

	public int getRequestId() {
		return requestId;
	}

	public abstract BaseHttpResponse createResponse();
}
