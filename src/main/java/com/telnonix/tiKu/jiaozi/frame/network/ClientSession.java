/*
 * Runs each protocol request as an HTTP GET on a worker thread and reports back on the main
 * thread. asynGetResponse rewrites the request's URL with redirect, percent-encodes it with
 * encode, reads a 2xx body with read and hands the text to the response object the request
 * created. Each run ends in at most one posted callback. onResponse is called after a parse,
 * onError for a reply that threw while parsing when an error receiver is given, and
 * netState.onNetError otherwise. The singleton's executor and main-thread Handler are shared by
 * all calls.
 */
package com.telnonix.tiKu.jiaozi.frame.network;

import android.os.Handler;
import android.os.Looper;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the protocol requests: each runs as a GET on a worker thread, its reply is parsed there
 * into the request's response, and the receivers are called on the main thread.
 */
public class ClientSession {
	private static ClientSession instance;
	/**
	 * A cached pool starts a thread per concurrent request and reuses idle ones; the threads are
	 * daemons, so they do not hold the JVM open.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ClientSession");
		t.setDaemon(true);
		return t;
	});
	/**
	 * Bound to the main looper, so every receiver callback runs on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Created lazily; synchronized so that racing first calls still share one instance.
	 */
	public static synchronized ClientSession Instace() {
		if (instance == null) {
			instance = new ClientSession();
		}
		return instance;
	}

	/**
	 * The setting of the stand-in server: when the system property tiku.server is set (e.g.
	 * http://127.0.0.1:8765), scheme and host of url are replaced by it; path and query stay.
	 */
	public static String redirect(String url) {
		String server = System.getProperty("tiku.server");
		// Without the property, or for a null URL, the URL is used unchanged.
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		int end = start + 3;
		// The host ends at the first '/' or '?' after "://". A URL with '?' straight after the
		// host gets a '/' inserted before the query, and a trailing '/' on the server is dropped,
		// so the joined result has exactly one slash there.
		while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
			end++;
		}
		String rest = url.substring(end);
		if (!rest.startsWith("/")) {
			rest = "/" + rest;
		}
		return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
	}

	/** Percent-encodes what the requests append raw (Chinese text, spaces); escapes stay. */
	static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		// Works on the UTF-8 bytes, so one Chinese character becomes three %XX escapes and a space
		// (0x20) becomes %20. '%' is not in the excluded set, so escapes already present pass
		// through and are not encoded twice.
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
				sb.append((char) c);
			} else {
				sb.append('%').append(String.format("%02X", c));
			}
		}
		return sb.toString();
	}

	public void asynGetResponse(final BaseHttpRequest request, final IResponseReceiver receiver,
			final IErrorReceiver errorReceiver, final INetStateReceiver netState) {
		// Read on the caller's thread and handed back unchanged to whichever callback fires, so
		// the caller can match replies to requests.
		final int cookie = request.getRequestId();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Created before connecting so that the parse runs on the request-specific
				// response type.
				final BaseHttpResponse response = request.createResponse();
				ErrorResponse error;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							encode(redirect(request.getAbsoluteURI()))).openConnection();
					// A connect or read timeout throws and ends in onNetError with code -1.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(15000);
					int status = conn.getResponseCode();
					if (status / 100 == 2) {
						String text;
						try {
							text = read(conn.getInputStream());
						} finally {
							// Disconnects in finally so that a failed read still releases the
							// connection.
							conn.disconnect();
						}
						try {
							// Only a RuntimeException thrown here counts as an unreadable reply;
							// parse's boolean result is not consulted before onResponse is posted.
							response.parse(text);
							post(new Runnable() {
								@Override
								public void run() {
									if (receiver != null) {
										receiver.onResponse(response, request, cookie);
									}
								}
							});
							// Returning skips the onNetError post at the end.
							return;
						} catch (RuntimeException e) {
							error = new ErrorResponse(status, "unreadable reply: " + e);
							// With no error receiver, the parse failure falls through to
							// netState.onNetError, still carrying the HTTP status.
							if (errorReceiver != null) {
								final ErrorResponse parseError = error;
								post(new Runnable() {
									@Override
									public void run() {
										errorReceiver.onError(parseError, request, cookie);
									}
								});
								return;
							}
						}
					} else {
						error = new ErrorResponse(status, conn.getResponseMessage());
						conn.disconnect();
					}
				} catch (Exception e) {
					// -1 marks that no usable HTTP answer came: bad URL, connect or read failure,
					// or timeout.
					error = new ErrorResponse(-1, String.valueOf(e));
				}
				final ErrorResponse failure = error;
				post(new Runnable() {
					@Override
					public void run() {
						if (netState != null) {
							netState.onNetError(request, cookie, failure);
						}
					}
				});
			}
		});
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			// Collects all chunks before decoding, so a multi-byte UTF-8 character split between
			// two 8 KB reads still decodes correctly.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
