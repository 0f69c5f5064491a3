/*
 * Tests the user-centre screens (study records, wrong-question paging, settings, logout and
 * account cancellation, deleting downloaded banks, profile editing) against a StubServer built
 * with no arguments. setUp and tearDown pass the server's address to the app through the
 * "tiku.server" system property and then clear it. login here only stores the phone in
 * ConfigManager and shows no dialog. waitFor idles the main looper until the app's replies have
 * been handled. Results are read from view text, from the resource ids that images were built
 * from, from the shared DataManager lists, from files on disk and from stored config values.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MyloadActivity;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The user centre against the stand-in server: records, settings, logout, downloaded banks, profile. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		System.setProperty("tiku.server", server.start(0));
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("tiku.server");
	}

	private static void login(String phone) {
		// Only the stored phone is written; none of the account's other state is set here.
		ConfigManager.Instance(RuntimeEnvironment.getApplication()).putString("phone", phone);
	}

	/** Runs the main looper until the condition holds (the app's requests come back on it). */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each sleep; there are at most 200 rounds of 25 ms, about
		// 5 seconds, and the last check fails without a message.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int image(Activity a, int id) {
		// Robolectric's drawable shadow remembers which resource id the drawable was loaded from,
		// so the tests can compare it with R.drawable ids.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void studyRecordsShowTheCountsOfTheLoggedInPhone() throws Exception {
		login("13800000001");
		final MyloadActivity a = Robolectric.buildActivity(MyloadActivity.class).setup().get();
		// All three counts come from the server for the stored phone, so the wait covers the
		// replies arriving in any order.
		waitFor(() -> text(a, R.id.tv_collection_number).equals("1") && text(a, R.id.tv_wrongtest_number).equals("2")
				&& text(a, R.id.tv_word_number).equals("2"));

		a.findViewById(R.id.ly_wrongtest).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWrongQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10508", next.getStringExtra("vipid"));
		// The screen is built only so that it loads that phone's wrong questions into the shared
		// list that the wait checks.
		Robolectric.buildActivity(MyWrongQuestionActivity.class, next).setup();
		waitFor(() -> DataManager.Instance().myWrongTikuInfoList.size() == 2);
	}

	@Test
	public void wrongQuestionListPagesThroughTheServersRecords() throws Exception {
		login("13800000003");
		MyloadActivity home = Robolectric.buildActivity(MyloadActivity.class).setup().get();
		home.findViewById(R.id.ly_wrongtest).performClick();
		MyWrongQuestionActivity a = Robolectric.buildActivity(MyWrongQuestionActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The first page holds ten of this phone's records.
		waitFor(() -> DataManager.Instance().myWrongTikuInfoList.size() == 10);
		// each record carries its question with the lettered options and the user's answer
		assertEquals("A", DataManager.Instance().myWrongTikuInfoList.get(0).kaoyanTestInfo.get(0).q_options.get(0).key);
		assertEquals("D", DataManager.Instance().myWrongTikuInfoList.get(0).kaoyanTestInfo.get(0).MyAnswer);

		// Loading more adds the two remaining records (10 + 2 = 12), and refreshing goes back to
		// the first page of ten.
		a.onLoadMore();
		waitFor(() -> DataManager.Instance().myWrongTikuInfoList.size() == 12);
		a.onRefresh();
		waitFor(() -> DataManager.Instance().myWrongTikuInfoList.size() == 10);
	}

	@Test
	public void aSettingsSwitchIsStoredAndReadBackOnReopening() {
		Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.off, image(a, R.id.set_image_boundary));
		// Two switches are tapped; only the boundary switch's image is checked on this screen.
		a.findViewById(R.id.set_boundary).performClick();
		a.findViewById(R.id.set_right_mode).performClick();
		assertEquals(R.drawable.on, image(a, R.id.set_image_boundary));

		// A new instance shows the stored values: both tapped switches are on and an untapped one
		// stays off.
		Activity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.on, image(reopened, R.id.set_image_boundary));
		assertEquals(R.drawable.on, image(reopened, R.id.set_image_right_mode));
		assertEquals(R.drawable.off, image(reopened, R.id.set_image_question_on));
	}

	@Test
	public void logoutClearsTheLoginAndTheVip() throws Exception {
		login("13800000001");
		final Activity vip = Robolectric.buildActivity(MyVipadminActivity.class).setup().get();
		// The refresh fetches the VIP state, and the expiry text confirms that the user was a VIP
		// before logging out.
		vip.findViewById(R.id.btn_title_right).performClick(); // 刷新
		waitFor(() -> text(vip, R.id.tv_time).equals("您的VIP有效期至：2099-12-31"));
		Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Button logout = a.findViewById(R.id.btn_logout);
		assertEquals("退出当前登录", logout.getText().toString());
		// Logging out clears the login, relabels the button, sets the stored VIP flag to 0, and a
		// fresh VIP screen then reports no VIP.
		logout.performClick();
		assertFalse(AccountManager.Instace(a).checkUserLogin());
		assertEquals("重新登录", logout.getText().toString());
		assertEquals(0, SettingConfig.Instance(a).isVip());
		assertEquals("当前不是VIP会员", text(Robolectric.buildActivity(MyVipadminActivity.class).setup().get(), R.id.tv_time));

		// account cancellation: the server's answer clears the login and closes the page
		login("13800000001");
		a.findViewById(R.id.ll_logout).performClick();
		final Activity cancel = Robolectric.buildActivity(LogoutWebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		cancel.findViewById(R.id.btn_logout_commit).performClick();
		// The page finishes only after the server's answer has been handled, so isFinishing
		// becomes the condition to wait for.
		waitFor(cancel::isFinishing);
		assertFalse(AccountManager.Instace(a).checkUserLogin());
	}

	@Test
	public void deletingADownloadedBankRemovesItFromTheList() throws Exception {
		// Three folders are created: 2019 with one file, 2020 empty, and notes; the list shows two
		// of them, and notes is not one of them.
		File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "banks");
		new File(root, "2019").mkdirs();
		new File(root, "2019/Q1.mp3").createNewFile();
		new File(root, "2020").mkdirs();
		new File(root, "notes").mkdirs();
		// DataManager.pathRoot is static and points the delete screen at this folder.
		DataManager.pathRoot = root.getPath();

		Activity a = Robolectric.buildActivity(DeleteQueBankActivity.class).setup().get();
		ListView list = a.findViewById(R.id.delete_test_list);
		assertEquals(2, list.getAdapter().getCount());
		a.findViewById(R.id.btn_title_right).performClick(); // delete mode
		// In delete mode, tapping row 0 removes the 2019 folder together with the file inside it,
		// and the list then holds only 2020.
		list.performItemClick(null, 0, 0);
		assertFalse(new File(root, "2019").exists());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("2020", ((File) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void anInvalidProfileNameIsRefusedAndAValidOneIsSaved() throws Exception {
		login("13800000001");
		final Activity a = Robolectric.buildActivity(UserModifyInfoActivity.class).setup().get();
		EditText name = a.findViewById(R.id.et_username);
		name.setText("a-b");
		a.findViewById(R.id.tv_tijiao).performClick();
		// "a-b" is refused at once with a toast, before the valid name is tried.
		assertEquals("请填写正确姓名哦~", ShadowToast.getTextOfLatestToast());

		name.setText("李四");
		a.findViewById(R.id.tv_tijiao).performClick();
		waitFor(() -> ConfigManager.Instance(a).loadString("username").equals("李四"));
		// Virtual time is moved on three seconds for the delayed close after the name is saved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(a.isFinishing());
	}
}
