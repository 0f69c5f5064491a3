package com.telnonix.tiKu.jiaozi.frame.network;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;

/** Told when a reply came but could not be parsed (every caller passes null). */
public interface IErrorReceiver {
	void onError(ErrorResponse error, BaseHttpRequest request, int rspCookie);
}
