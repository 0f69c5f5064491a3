/*
 * Receives a parsed reply on the main thread, along with its request and the cookie taken from the
 * request's id.
 */
package com.telnonix.tiKu.jiaozi.frame.network;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;

public interface IResponseReceiver {
	void onResponse(BaseHttpResponse response, BaseHttpRequest request, int rspCookie);
}
