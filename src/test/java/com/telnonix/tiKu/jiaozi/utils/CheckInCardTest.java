/*
 * Drives DialogThridUtils' check-in card against a StubServer whose data is changed before it
 * starts. startServer mounts external storage for the card image and adds a check-in for yesterday
 * to the loaded stub data, so today's first check-in continues a one-day streak. shareCard opens
 * the card on an activity that is built but never created, waits for the streak view to show the
 * expected count, then presses the WeChat share, whose Platform completes at once and posts
 * onComplete to the main looper. It returns the first toast that differs from the one shown
 * before.
 */
package com.telnonix.tiKu.jiaozi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The check-in card, built with the main screen as its context: a share checks the user in once a day and shows the server's streak. */
@RunWith(RobolectricTestRunner.class)
public class CheckInCardTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // a device's mounted external storage: the card's PNG goes under it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Created up front so the card's image file has a parent directory to be written into.
        Environment.getExternalStorageDirectory().mkdirs();
        // the phone checked in yesterday: its streak goes on today
        JsonObject data = StubServer.load("stubs/data/stub-data.json");
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("phone_number", "13800000001");
        // The day before today on this machine's clock, as ISO date text (yyyy-MM-dd).
        yesterday.addProperty("date", LocalDate.now().minusDays(1).toString());
        data.getAsJsonArray("checkins").add(yesterday);
        server = new StubServer(data);
        System.setProperty("tiku.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tiku.server");
    }

    /** Shows the card, waits for the streak it shows, shares it to WeChat and returns the toast that answers the check-in. */
    private String shareCard(MainInterActivity activity, String days) throws Exception {
        Dialog card = DialogThridUtils.showAttendanceWindowDialog(activity, true, true);
        TextView streak = card.findViewById(R.id.attendance_day_number);
        // The streak arrives from the server asynchronously; the loop waits up to about 5 seconds
        // in 50 ms rounds.
        for (int i = 0; i < 100 && !days.equals(streak.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(days, streak.getText().toString());
        assertEquals("张同学", ((TextView) card.findViewById(R.id.tv_username)).getText().toString());
        card.findViewById(R.id.btn_weixin_friend_share).performClick();
        // A new answer is recognised only by text that differs from this latest toast, so two
        // identical answers in a row could not be told apart.
        String before = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = ShadowToast.getTextOfLatestToast();
            if (now != null && !now.equals(before)) {
                // The card closes once the share has been answered.
                assertFalse(card.isShowing());
                return now;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no check-in answer");
    }

    @Test
    public void shareChecksInOnceADay() throws Exception {
        ConfigManager.Instance(null).putString("phone", "13800000001");
        ConfigManager.Instance(null).putString("username", "张同学");
        MainInterActivity activity = Robolectric.buildActivity(MainInterActivity.class).get();
        // On the first share the card shows yesterday's streak of 1 and the check-in raises it to
        // 2; on the second share the same day the card shows 2 and the check-in is refused as
        // already done.
        assertEquals("签到成功 您已连续签到2天", shareCard(activity, "1"));
        assertEquals("今日已签到", shareCard(activity, "2"));
    }

    @Test
    public void aCheckInTheServerNeverAnswersSaysItFailed() throws Exception {
        ConfigManager.Instance(null).putString("phone", "13800000001");
        Dialog card = DialogThridUtils.showAttendanceWindowDialog(Robolectric.buildActivity(MainInterActivity.class).get(), true, true);
        // The server is stopped after the card is shown, so it is the check-in request sent by the
        // share that fails.
        server.stop();
        card.findViewById(R.id.btn_weixin_friend_share).performClick();
        for (int i = 0; i < 100 && !"签到失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("签到失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }
}
