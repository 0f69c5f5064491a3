/*
 * Drives AccountManager's login dialog against a StubServer and checks what a successful or
 * refused login leaves behind. setUp starts the server, publishes its address as the tiku.server
 * property and builds a bare Activity to host the dialog; tearDown stops the server and clears the
 * property. login fills the dialog's phone and code fields, presses the positive button, then
 * pumps the main looper until a new toast appears, so each attempt has finished before the test
 * reads any state.
 */
package com.telnonix.tiKu.jiaozi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login through the dialog against the stand-in server: the code held for the phone decides. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
	private StubServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		System.setProperty("tiku.server", server.start(0));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("tiku.server");
	}

	private void login(String phone, String code) throws InterruptedException {
		// The toast count before the click is the baseline: the wait below ends on the first toast
		// after it, whether the login succeeded or was refused.
		int toasts = ShadowToast.shownToastCount();
		AccountManager.Instace(activity).Login(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.login_phone)).setText(phone);
		((EditText) dialog.findViewById(R.id.login_code)).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// At most 100 rounds of 50 ms, about 5 seconds; if no toast comes, the loop simply ends
		// and the assertions that follow decide.
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void loginNeedsTheCodeTheServerHoldsForThePhone() throws Exception {
		AccountManager am = AccountManager.Instace(activity);
		login("13800000001", "9999");
		assertFalse(am.checkUserLogin());
		// The right code for a phone that does not hold it also fails, so the code is checked per
		// phone, not globally.
		login("13900000000", "1234");
		assertFalse(am.checkUserLogin());

		login("13800000001", "1234");
		assertTrue(am.checkUserLogin());
		assertEquals("13800000001", SPUtils.getPhone("phone", ""));
		assertEquals("张同学", ConfigManager.Instance(activity).loadString("username"));
		assertEquals("1001", am.userId);

		am.loginOut();
		assertFalse(am.checkUserLogin());
	}

	@Test
	public void aVipPerTheDataIsAVipRightAfterLoggingIn() throws Exception {
		// VIP is cleared first, so the expiry date shown below can only come from the login reply.
		SettingConfig.Instance(activity).setVip(0);
		login("13800000001", "1234");
		MyVipadminActivity vip = Robolectric.buildActivity(MyVipadminActivity.class).setup().get();
		assertEquals("您的VIP有效期至：2099-12-31", ((TextView) vip.findViewById(R.id.tv_time)).getText().toString());
		// the members' QQ group opens, not the purchase page
		vip.findViewById(R.id.rl_join_vip_qun).performClick();
		Intent next = shadowOf(vip).getNextStartedActivity();
		assertEquals("mqqopensdkapi", next.getData().getScheme());
	}
}
