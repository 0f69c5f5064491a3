/*
 * Runs the book store, book detail, paid-course list, news list and check-in share screens against
 * a StubServer built from stub-data.json. setUp starts the server on a free port and passes its
 * address through the "tiku.server" system property, and tearDown stops the server and clears the
 * property. It also empties the DataManager lists and paid flag that these screens read and write,
 * so one test's books, banners or purchase state do not reach the next. Server replies are handled
 * on the main looper, so waitFor keeps idling that looper until a condition holds. The check-in
 * test counts the "checkins" entries of the JsonObject that was handed to the server.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.activity.other.NewType;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningTestPaperList;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.widget.ViewFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** Book store and book detail, the news list, and the check-in card's share, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BooksNewsCheckInTest {
	private StubServer server;
	/**
	 * Kept for the check-in test, which reads the server's records from this object after the
	 * share.
	 */
	private JsonObject data;

	@Before
	public void setUp() throws Exception {
		// Registers Picasso's content provider so the screens' Picasso image loads have a context
		// under Robolectric.
		Robolectric.setupContentProvider(PicassoProvider.class);
		data = StubServer.load("stubs/data/stub-data.json");
		server = new StubServer(data);
		// Port 0 lets the server take any free port; the address start returns is what the app
		// reads from this property.
		System.setProperty("tiku.server", server.start(0));
		DataManager.Instance().myBooksList.clear();
		DataManager.Instance().myFristBannerClassList.clear();
		// An empty is_buy counts as not bought, so a "1" left by
		// detailFromABannerShowsThatBookAndBuyKeepsThePaidCheck cannot block later buy taps.
		DataManager.Instance().classPaid.is_buy = "";
	}

	@After
	public void tearDown() {
		server.stop();
		// Clearing the property keeps later tests from being pointed at a server that has stopped.
		System.clearProperty("tiku.server");
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each sleep, so a condition that already holds returns at
		// once; otherwise there are up to 200 rounds of 50 ms (about 10 seconds), each ending with
		// an idle of the main looper so that posted replies run.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One last check after the loop turns a timeout into a "timed out" assertion failure.
		assertTrue("timed out", done.call());
	}

	@Test
	public void storeListsTheServersBooksAndTheDetailShowsPriceAndBuyLink() throws Exception {
		// An empty Banner is put in the course banner list and checked later to still be the same
		// object at index 0, which shows that loading the store leaves that list alone.
		Banner course = new Banner();
		DataManager.Instance().myFristBannerClassList.add(course);
		BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
		final ListView list = store.findViewById(R.id.fav_word_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("考研英语词汇", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_book_title)).getText().toString());
		// Of the two books, only b1 goes into the banner list, and that is the book the carousel
		// page opens below.
		assertEquals(1, DataManager.Instance().myBannerBooksList.size());
		assertEquals("b1", DataManager.Instance().myBannerBooksList.get(0).mb.id);
		assertEquals("the home screen's course banners stay", course, DataManager.Instance().myFristBannerClassList.get(0));
		// No view is needed for performItemClick; position 1 and id 1 select the second book, b2,
		// which opens ListeningTestPaperList with its id.
		list.performItemClick(null, 1, 1);
		Intent paper = shadowOf(store).getNextStartedActivity();
		assertEquals(ListeningTestPaperList.class.getName(), paper.getComponent().getClassName());
		assertEquals("b2", paper.getStringExtra("id"));
		// a tap on the carousel's book page opens that book
		ViewFlow carousel = store.findViewById(R.id.viewflow);
		// A DOWN and an UP at the same point, with no movement between them, is a tap on the
		// carousel's current page.
		carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		// The test reads this Intent from the application's shadow rather than the store's.
		Intent banner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookDetailerActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("b1", banner.getStringExtra("id"));
		// The whole MyBooks object travels as a serializable extra under NEWTYPE_INFO_KEY, next to
		// its id.
		assertEquals("b1", ((MyBooks) banner.getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY)).id);

		BookDetailerActivity detail = Robolectric.buildActivity(BookDetailerActivity.class,
				new Intent().putExtra("id", "b2")).setup().get();
		assertEquals("¥45", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
		// The original price gets a trailing 元 while the current price does not.
		assertEquals("¥65元", ((TextView) detail.findViewById(R.id.tv_org_price)).getText().toString());
		detail.findViewById(R.id.btn_buy).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(AllAppActivity.class.getName(), buy.getComponent().getClassName());
		// The purchase URL ends with the book's id as its bookid parameter.
		assertTrue(buy.getStringExtra("url").endsWith("&bookid=b2"));
	}

	@Test
	public void detailFromABannerShowsThatBookAndBuyKeepsThePaidCheck() {
		MyBooks book = new MyBooks();
		book.id = "b9";
		book.title = "书名";
		book.price = "0.01";
		book.imgurl = "http://127.0.0.1/img/b9.png";
		// as the banners of KeBankFragment and the kaoyan QuestionBankFragment start it
		Intent intent = new Intent().putExtra("id", book.id).putExtra(SpeakingApplication.NEWTYPE_INFO_KEY, book);
		BookDetailerActivity detail = Robolectric.buildActivity(BookDetailerActivity.class, intent).setup().get();
		assertEquals("书名", ((TextView) detail.findViewById(R.id.btn_title)).getText().toString());
		// A price of "0.01" is shown as 免费.
		assertEquals("免费", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());

		// With the shared paid flag set to "1", a buy tap starts no activity at all.
		DataManager.Instance().classPaid.is_buy = "1";
		detail.findViewById(R.id.btn_buy).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void aBoughtCourseDoesNotMakeABookBought() throws Exception {
		ConfigManager.Instance(null).putString("phone", "13800000001");
		final Activity course = Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent().putExtra("id", "1").putExtra("title", "课程")).setup().get();
		// The wait ensures that the course reply, which produced 已购买, has been handled before any
		// book screen opens.
		waitFor(() -> "已购买".equals(((TextView) course.findViewById(R.id.btn_buy)).getText().toString()));
		BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
		final ListView list = store.findViewById(R.id.fav_word_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		BookDetailerActivity book = Robolectric.buildActivity(BookDetailerActivity.class,
				new Intent().putExtra("id", "b2")).setup().get();
		book.findViewById(R.id.btn_buy).performClick();
		assertEquals(AllAppActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
	}

	/** Courses 1, 2 and 3 as the course list leaves them, which the paid-course reply is matched against. */
	private static void knowCourses() {
		// Cleared first so that only the three ids below are there to match against.
		DataManager.Instance().myAllClassList.clear();
		for (String id : new String[] {"1", "2", "3"}) {
			MyClass c = new MyClass();
			c.id = id;
			DataManager.Instance().myAllClassList.add(c);
		}
	}

	@Test
	public void loggedOutThePaidListIsEmpty() throws Exception {
		// An empty stored phone counts as logged out.
		ConfigManager.Instance(null).putString("phone", "");
		DataManager.Instance().myPaidClassList.clear();
		knowCourses();
		BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
		// The sync button starts MyPaidClassActivity, and the paid screen is built from that
		// Intent.
		store.findViewById(R.id.fav_word_synchro).performClick();
		final Activity paid = Robolectric.buildActivity(MyPaidClassActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
		// The empty-list view shows up only after the screen has finished loading, so the zero
		// count checked next is the final result, not a list still loading.
		waitFor(() -> paid.findViewById(R.id.tv_null_layout).getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) paid.findViewById(R.id.list_view_my)).getAdapter().getCount());
	}

	@Test
	public void paidListShowsThePurchasesEachTimeItOpens() throws Exception {
		ConfigManager.Instance(null).putString("phone", "13800000001");
		knowCourses();
		BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
		// Three openings from the same store screen each have to show both purchases.
		for (int i = 0; i < 3; i++) {
			store.findViewById(R.id.fav_word_synchro).performClick();
			Activity paid = Robolectric.buildActivity(MyPaidClassActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
			final ListView list = paid.findViewById(R.id.list_view_my);
			waitFor(() -> list.getAdapter().getCount() == 2);
			// the next opening's reply clears the shared list before it refills it, off the main thread
			DataManager.Instance().myPaidClassList.clear();
			list.requestLayout();
			shadowOf(Looper.getMainLooper()).idle();
			// The list must still lay out two rows after the shared list was emptied, so the rows
			// it shows cannot be read from that shared list.
			assertEquals(2, list.getChildCount());
		}
	}

	@Test
	public void newTypeListsTheNews() throws Exception {
		NewType news = Robolectric.buildActivity(NewType.class).setup().get();
		final ListView list = news.findViewById(R.id.fav_word_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Row 1 is the second news item from the stub data.
		assertEquals("四六级成绩查询指南", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.newtype_in_title)).getText().toString());
	}

	@Test
	public void shareFromTheCheckInCardChecksTheUserInOnce() throws Exception {
		MainInterActivity home = Robolectric.buildActivity(MainInterActivity.class).setup().get();
		login(home, "13800000002", "5678");
		// the once-a-day rule is CheckInCardTest's; this is the main screen's way to the card
		final int toasts = ShadowToast.shownToastCount();
		home.findViewById(R.id.btn_weixin_friend_share).performClick();
		Dialog card = ShadowDialog.getLatestDialog();
		card.findViewById(R.id.btn_weixin_friend_share).performClick();
		// A toast starting "已为您复制" may appear first, so the wait skips it and ends on the next
		// toast.
		waitFor(() -> ShadowToast.shownToastCount() > toasts && !ShadowToast.getTextOfLatestToast().startsWith("已为您复制"));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
		JsonArray checkins = data.getAsJsonArray("checkins");
		int mine = 0;
		for (int i = 0; i < checkins.size(); i++) {
			JsonObject c = checkins.get(i).getAsJsonObject();
			// LocalDate.toString gives the ISO yyyy-MM-dd form, so only records for this phone
			// whose date field is today are counted.
			if ("13800000002".equals(c.get("phone_number").getAsString()) && LocalDate.now().toString().equals(c.get("date").getAsString())) {
				mine++;
			}
		}
		// Exactly one record shows the share checked the user in once, not once per toast or tap.
		assertEquals(1, mine);
	}

	/**
	 * Logs in through the real dialog: opens it with AccountManager, fills phone and code, presses
	 * the positive button and waits for any new toast before checking the login state.
	 */
	private static void login(Activity activity, String phone, String code) throws Exception {
		final int toasts = ShadowToast.shownToastCount();
		AccountManager.Instace(activity).Login(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.login_phone)).setText(phone);
		((EditText) dialog.findViewById(R.id.login_code)).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertTrue(AccountManager.Instace(activity).checkUserLogin());
	}
}
