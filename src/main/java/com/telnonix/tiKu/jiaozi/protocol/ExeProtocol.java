/*
 * Adapts ClientSession's receiver interfaces to ProtocolResponse's two callbacks: a reply reaches
 * finish and any failure reaches error, both on the main thread.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;

/** Runs a request through ClientSession and reports to a ProtocolResponse: finish or error. */
public class ExeProtocol {
	public static void exe(BaseHttpRequest request, final ProtocolResponse pr) {
		ClientSession.Instace().asynGetResponse(request, new IResponseReceiver() {
			@Override
			public void onResponse(BaseHttpResponse response, BaseHttpRequest request, int rspCookie) {
				// finish gets the response even when its parse returned false, so callers may see
				// default field values.
				pr.finish(response);
			}
		}, null, new INetStateReceiver() {
			// Left empty; ClientSession does not call these progress callbacks.
			@Override
			public void onStartConnect(BaseHttpRequest req, int rspCookie) {
			}

			@Override
			public void onConnected(BaseHttpRequest req, int rspCookie) {
			}

			@Override
			public void onStartSend(BaseHttpRequest req, int rspCookie, int nTotalLen) {
			}

			@Override
			public void onSend(BaseHttpRequest req, int rspCookie, int nSentLen) {
			}

			@Override
			public void onSendFinish(BaseHttpRequest req, int rspCookie) {
			}

			@Override
			public void onRecv(BaseHttpRequest req, int rspCookie, int nRecvLen) {
			}

			@Override
			public void onRecvFinish(BaseHttpRequest req, int rspCookie) {
			}

			@Override
			public void onCancel(BaseHttpRequest req, int rspCookie) {
			}

			@Override
			public void onNetError(BaseHttpRequest req, int rspCookie, ErrorResponse errorInfo) {
				// The ErrorResponse is dropped, so callers cannot tell a timeout from an HTTP
				// error status.
				pr.error();
			}
		});
	}
}
