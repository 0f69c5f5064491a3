/*
 * Covers the app's two network paths against a StubServer reached through the tiku.server
 * property: ServiceFactory services that return RxJava Observables, and ExeProtocol, which hands a
 * parsed response or an error to a ProtocolResponse callback. The exe helper turns the callback
 * style into a return value by storing the outcome in an AtomicReference and pumping the main
 * looper until it is set. A plain Application is configured, so the app's own application class is
 * not created. The last test stops the server first so that both paths fail.
 */
package com.telnonix.tiKu.jiaozi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.NewTypeRequest;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.TranslateRequest;
import com.telnonix.tiKu.jiaozi.protocol.TranslateResponse;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;

/** Both transports against the stand-in server (tiku.server), and their error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer();
		System.setProperty("tiku.server", server.start(0));
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("tiku.server");
	}

	/** Runs a protocol request through ExeProtocol; "error" when it failed. Checks it answers on the main thread. */
	private Object exe(com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest req) throws InterruptedException {
		final AtomicReference<Object> result = new AtomicReference<>();
		ExeProtocol.exe(req, new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse bhr) {
				// Delivery must happen on the main looper, which is why exe idles that looper
				// while it waits.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				result.set(bhr);
			}

			@Override
			public void error() {
				result.set("error");
			}
		});
		// Returns null if neither callback runs within about 5 seconds (100 rounds of 50 ms);
		// callers then fail when they read the result.
		for (int i = 0; i < 100 && result.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result.get();
	}

	@Test
	public void retrofitCallReadsTheServersCoursesIntoBeans() {
		// The base URL names another host, yet the image links checked below are rooted at
		// tiku.server, showing the reply comes from the stub.
		BannerClassDataResponse rsp = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class)
				.getAllClassData("2", "2").toBlocking().first();
		assertEquals(200, rsp.getResult_code());
		assertEquals(2, rsp.getInfo().size());
		assertEquals("六级听力精讲", rsp.getInfo().get(0).title);
		assertEquals("0", rsp.getInfo().get(0).is_buy);
		assertTrue(rsp.getInfo().get(0).imgurl.startsWith(System.getProperty("tiku.server") + "/img/"));
	}

	@Test
	public void protocolCallParsesTheReplyOnTheMainThread() throws Exception {
		TranslateResponse rsp = (TranslateResponse) exe(new TranslateRequest("kaoyan"));
		assertEquals("200", rsp.result);
		// the server's two kaoyan sentences share one compname: one exercise holding both
		assertEquals(1, rsp.listWritting.size());
		assertTrue(rsp.listWritting.get(0).text.contains("2、Practice makes perfect."));
	}

	@Test
	public void resultCodeOtherThan200CarriesTheServersError() throws Exception {
		// A phone without membership still gets a parsed response rather than an error() call,
		// with result 400 and the server's message in StrMsg.
		VipInfoResponse rsp = (VipInfoResponse) exe(new VipInfoRequest("13800000003"));
		assertEquals("400", rsp.result);
		assertEquals("未开通会员", rsp.StrMsg);
	}

	@Test
	public void networkErrorsReachOnNetErrorAndOnError() throws Exception {
		// Stopping the server before any call makes the connections fail, so ExeProtocol must call
		// error().
		server.stop();
		assertEquals("error", exe(new NewTypeRequest()));
		final AtomicReference<Throwable> error = new AtomicReference<>();
		ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class).getSystemInfo()
				.subscribe(new Subscriber<Object>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						error.set(e);
					}

					@Override
					public void onNext(Object o) {
					}
				});
		// This is checked right after subscribe with no waiting, so the service must deliver
		// onError before subscribe returns.
		assertNotNull(error.get());
	}
}
