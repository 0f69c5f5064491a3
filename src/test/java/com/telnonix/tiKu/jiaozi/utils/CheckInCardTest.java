package com.telnonix.tiKu.jiaozi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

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

/** The check-in card, built with the main screen as its context: a share checks the user in once. */
@RunWith(RobolectricTestRunner.class)
public class CheckInCardTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // a device's mounted external storage: the card's PNG goes under it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        server = new StubServer();
        System.setProperty("tiku.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tiku.server");
    }

    /** Shows the card, shares it to WeChat and returns the toast that answers the check-in. */
    private String shareCard(MainInterActivity activity) throws Exception {
        Dialog card = DialogThridUtils.showAttendanceWindowDialog(activity, true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张同学", ((TextView) card.findViewById(R.id.tv_username)).getText().toString());
        card.findViewById(R.id.btn_weixin_friend_share).performClick();
        String before = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = ShadowToast.getTextOfLatestToast();
            if (now != null && !now.equals(before)) {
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
        assertEquals("签到成功 您已连续签到" + DialogThridUtils.success_login + "天", shareCard(activity));
        assertEquals("今日已签到", shareCard(activity));
    }
}
