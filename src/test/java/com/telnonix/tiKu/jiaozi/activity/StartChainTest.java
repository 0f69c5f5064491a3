/*
 * Robolectric tests of the launch path. Each test gets its own StubServer, whose address is put in
 * the tiku.server property and cleared afterwards. launch() builds InitActivity and advances the
 * main looper by 3 s so its posted steps reach the consent dialog. consent() returns the latest
 * dialog only while it is showing and contains the agree button. The tests cover declining,
 * pressing back during the splash, and agreeing through MyMainActivity to MainInterActivity, with
 * the agreement and first-load values checked in ConfigManager.
 */
package com.telnonix.tiKu.jiaozi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.Login.InitActivity;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start chain as a user meets it: consent dialog, splash, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // The property is set before any activity is built, so the app under test sends its
        // requests to this server.
        System.setProperty("tiku.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps one test's server address out of later tests in the same
        // JVM.
        System.clearProperty("tiku.server");
    }

    /** Launches InitActivity and runs its message chain up to the consent check. */
    private InitActivity launch() {
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Runs every message due within 3 s of Robolectric's clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    private Dialog consent() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Requiring tv_agree tells the consent dialog apart from any other latest dialog; null
        // lets callers assert it is absent.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_agree) != null ? d : null;
    }

    @Test
    public void declineFinishesAndAsksAgainNextLaunch() {
        InitActivity first = launch();
        Dialog d = consent();
        assertNotNull("first launch asks for consent", d);
        // Declining must finish the activity, start nothing and leave agreement at 0, which is why
        // the second launch asks again.
        d.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals(0, ConfigManager.Instance(first).loadInt("agreement"));

        launch();
        assertNotNull("asked again", consent());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<InitActivity> splash = Robolectric.buildActivity(InitActivity.class).setup();
        // Agreement is stored before back is pressed, so only back and destroy can be what stops
        // the splash from opening the next screen.
        ConfigManager.Instance(splash.get()).putInt("agreement", 1);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Advancing time after destroy gives any delayed start its chance to fire; none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void agreeReachesMainScreenAndLaterLaunchesSkipTheDialog() {
        InitActivity first = launch();
        ConfigManager config = ConfigManager.Instance(first);
        // The first launch has already written firstLoad and keepScreenLit before any consent is
        // given.
        assertEquals(1, config.loadInt("firstLoad"));
        assertTrue(config.loadBoolean("keepScreenLit"));
        consent().findViewById(R.id.tv_agree).performClick();
        assertEquals(1, config.loadInt("agreement"));
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), splash.getComponent().getClassName());

        MyMainActivity second = Robolectric.buildActivity(MyMainActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(second).getNextStartedActivity();
        assertEquals(MainInterActivity.class.getName(), main.getComponent().getClassName());
        // MyMainActivity must finish itself once it has started the main screen.
        assertTrue("back from the main screen does not return to the splash", second.isFinishing());
        MainInterActivity home = Robolectric.buildActivity(MainInterActivity.class, main).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Six tabs and the second tab's title pin the main screen's layout.
        assertEquals(6, tabs.getTabCount());
        assertEquals("题库", tabs.getTabAt(1).getText().toString());

        // the first-load defaults are written once: a later launch keeps what the user changed
        config.putBoolean("keepScreenLit", false);
        // Clearing the recorded dialogs makes consent() see only what the new launch shows.
        ShadowDialog.reset();
        InitActivity again = launch();
        assertNull("no dialog once agreed", consent());
        // keepScreenLit stays false, which shows the first-load defaults are not written again.
        assertFalse(config.loadBoolean("keepScreenLit"));
        assertEquals(MyMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
