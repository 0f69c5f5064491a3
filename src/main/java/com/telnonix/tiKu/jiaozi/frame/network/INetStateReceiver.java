/*
 * Network-state callbacks for a request, each keyed by the request and its cookie. ClientSession
 * calls only onNetError, on the main thread; onStartRecv has an empty default so implementers may
 * skip it.
 */
package com.telnonix.tiKu.jiaozi.frame.network;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;

public interface INetStateReceiver {
	void onStartConnect(BaseHttpRequest req, int rspCookie);

	void onConnected(BaseHttpRequest req, int rspCookie);

	void onStartSend(BaseHttpRequest req, int rspCookie, int nTotalLen);

	void onSend(BaseHttpRequest req, int rspCookie, int nSentLen);

	void onSendFinish(BaseHttpRequest req, int rspCookie);

	default void onStartRecv(BaseHttpRequest req, int rspCookie, int nTotalLen) {
	}

	void onRecv(BaseHttpRequest req, int rspCookie, int nRecvLen);

	void onRecvFinish(BaseHttpRequest req, int rspCookie);

	void onCancel(BaseHttpRequest req, int rspCookie);

	void onNetError(BaseHttpRequest req, int rspCookie, ErrorResponse errorInfo);
}
