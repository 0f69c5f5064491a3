/*
 * Tests the question-bank tab inside MainInterActivity and the screens it opens, against a
 * StubServer. Before each test the tiku.server property is set, the phone is blanked and VIP is
 * set to 0, so tests start logged out and non-VIP. showTab selects pager page 1, finds the
 * TikuFragment and waits for its rows. open then checks the next started Intent and builds that
 * screen from it, so a test can walk from the tab to a list and on to the question screen. The ids
 * and texts asserted come from the server's data file.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.tiku.TikuListActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.tiku.TikuOptDetailBase;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SubClassPageActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.RecoExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** The 题库 tab and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TikuFragmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("tiku.server", server.start(0));
        ConfigManager.Instance(RuntimeEnvironment.getApplication()).putString("phone", "");
        // One test sets VIP to 1 partway through; this reset keeps each test starting as a
        // non-VIP.
        SettingConfig.Instance(RuntimeEnvironment.getApplication()).setVip(0);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tiku.server");
    }

    /**
     * Tries up to 200 passes of a 25 ms sleep and an idle, about 5 s in all. The condition is
     * checked before each pass, and the final assert fails with no message if it still does not
     * hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The main screen with its 题库 tab chosen. */
    private TikuFragment showTab() throws InterruptedException {
        MainInterActivity main = Robolectric.buildActivity(MainInterActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TikuFragment tab = null;
        // The loop keeps the last TikuFragment it finds; if none is attached, tab stays null and
        // the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TikuFragment) {
                tab = (TikuFragment) f;
            }
        }
        final ListView rows = tab.getView().findViewById(R.id.class_list);
        // This waits for any rows at all, not for a set count; each test checks the exact contents
        // itself.
        waitFor(() -> rows.getAdapter().getCount() > 0);
        return tab;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next screen
        // that was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the same Intent, so its extras arrive just as the app sent
        // them.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void tabGroupsTheServersKaoyanCoursesIntoItsCategories() throws Exception {
        TikuFragment tab = showTab();
        RecoExcellentCourseAdapter rows = (RecoExcellentCourseAdapter) ((ListView) tab.getView().findViewById(R.id.class_list)).getAdapter();
        // Each row adds "cata:" and then each course id followed by a space; three rows of one
        // course each give the expected string.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            MyRecoClass row = rows.getItem(i);
            shown.append(row.cata).append(":");
            for (MyClass mc : row.recoClasses) {
                shown.append(mc.id).append(" ");
            }
        }
        // courses 1 (系统课) and 2-4 (other exams) fit no kaoyan category
        assertEquals("全程班:7 三科联报:6 一对一:5 ", shown.toString());
    }

    @Test
    public void aCarouselArrivingAfterTheTabIsGoneIsDropped() throws Exception {
        // The latch keeps the ad/get reply waiting on the server's thread until the activity has
        // been destroyed.
        CountDownLatch answer = new CountDownLatch(1);
        StubServer.route("ad/get", c -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return StubServer.ok(c.where(c.list("banners"), "app", c.p("app")));
        });
        try {
            ActivityController<MainInterActivity> main = Robolectric.buildActivity(MainInterActivity.class).setup();
            ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            // The activity is torn down before the latch opens, so the carousel reply can only
            // arrive after the tab is gone.
            main.pause().stop().destroy();
            answer.countDown();
            // The sleep gives the released reply time to come back. The idle then runs any
            // callback it posted; the test has no assert and passes if nothing throws.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // route is called on the class, so the blocking handler would outlive this test. The
            // finally block puts back the plain handler that replies at once.
            StubServer.route("ad/get", c -> StubServer.ok(c.where(c.list("banners"), "app", c.p("app"))));
        }
    }

    @Test
    public void classTileOpensItsKindOfCourses() throws Exception {
        TikuFragment tab = showTab();
        tab.getView().findViewById(R.id.ll_vipban).performClick();
        SubClassPageActivity page = open(tab.getActivity(), SubClassPageActivity.class);
        // Tab 1 is titled 三科联报 and is selected; its only course is id 6, the same course the tab
        // groups under 三科联报.
        assertEquals("三科联报", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).getText());
        assertEquals(1, ((TabLayout) page.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        ListView list = page.findViewById(R.id.sub_class_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("6", ((MyClass) list.getAdapter().getItem(0)).id);
    }

    /**
     * Shared by the practice and favourites tests: opens the ll_zhenti tile's type list and waits
     * for it to fill.
     */
    private TikuListActivity openTypeList() throws Exception {
        TikuFragment tab = showTab();
        tab.getView().findViewById(R.id.ll_zhenti).performClick();
        final TikuListActivity types = open(tab.getActivity(), TikuListActivity.class);
        final ListView list = types.findViewById(R.id.tiku_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return types;
    }

    @Test
    public void practiceTileOpensTheTypesOfItsTitleAndARowOpensTheirQuestions() throws Exception {
        TikuListActivity types = openTypeList();
        ListView list = types.findViewById(R.id.tiku_list);
        // The tile's title matches just one type in the data, so the list shows exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("考研英语历年真题", ((TypeInfo) list.getAdapter().getItem(0)).name);

        list.getAdapter().getView(0, null, list).performClick();
        final TikuOptDetailBase questions = open(types, TikuOptDetailBase.class);
        final TextView count = questions.findViewById(R.id.tv_tiku_count);
        // "1/2" means the first of the two questions the server holds for this type has loaded.
        waitFor(() -> count.getText().toString().equals("1/2"));
        assertEquals("According to the passage, why do people move to cities?",
                ((TextView) questions.findViewById(R.id.tv_tiku_question)).getText().toString());

        // answering marks the right answer; the explanation stays behind the VIP check
        TextView answer = questions.findViewById(R.id.tv_tiku_answer);
        // Before any option is picked, the answer line is empty.
        assertEquals("", answer.getText().toString());
        ((android.view.ViewGroup) questions.findViewById(R.id.ll_tiku_options)).getChildAt(1).performClick();
        assertEquals("正确答案：A    你的答案：B", answer.getText().toString());
        questions.findViewById(R.id.btn_tiku_explain).performClick();
        // As a non-VIP, the explanation stays hidden and the click starts AllAppActivity instead.
        assertEquals(android.view.View.GONE, questions.findViewById(R.id.tv_tiku_explain).getVisibility());
        assertEquals(AllAppActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
        // Setting VIP on the same screen and clicking again shows the explanation, so VIP is
        // checked at the moment of the click.
        SettingConfig.Instance(questions).setVip(1);
        questions.findViewById(R.id.btn_tiku_explain).performClick();
        assertEquals("解析：第一段指出人们为了更好的工作机会而迁往城市。", ((TextView) questions.findViewById(R.id.tv_tiku_explain)).getText().toString());

        questions.findViewById(R.id.btn_tiku_next).performClick();
        // The next button updates the count at once, with no wait.
        assertEquals("2/2", count.getText().toString());
    }

    @Test
    public void favouritesAskForLoginWhenLoggedOutAndShowThePhonesFavouritesOnceLoggedIn() throws Exception {
        TikuListActivity types = openTypeList();
        types.findViewById(R.id.ll_my_fav).performClick();
        // The favourites screen opens even while logged out; it shows a login dialog and a 0/0
        // count.
        TikuOptDetailBase favs = open(types, TikuOptDetailBase.class);
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        assertEquals("0/0", ((TextView) favs.findViewById(R.id.tv_tiku_count)).getText().toString());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_code)).setText("1234");
        // The positive button submits the phone and code typed into the dialog.
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final TextView question = favs.findViewById(R.id.tv_tiku_question);
        waitFor(() -> question.getText().toString().startsWith("According to the passage"));
        assertEquals("1/1", ((TextView) favs.findViewById(R.id.tv_tiku_count)).getText().toString());
        // The single favourite for this phone loads with its stored answer A next to the right
        // answer A.
        assertEquals("正确答案：A    你的答案：A", ((TextView) favs.findViewById(R.id.tv_tiku_answer)).getText().toString());
    }
}
