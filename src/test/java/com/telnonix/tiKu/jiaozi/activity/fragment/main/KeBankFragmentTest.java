/*
 * Tests the course tab, the my-courses screen and the pay web page against the StubServer that
 * HomeTests starts. Most tests first call loadedTab, which hosts the fragment and waits until the
 * list holds as many rows as the data file has courses. They then click a view and read the next
 * started Intent from the Robolectric shadow activity to check the target screen and its extras.
 * Expected titles and ids are worked out from the data file's courses and paid tables rather than
 * written in by hand, so the tests follow any change to the data.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.MyClassActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.HomeTests;
import com.telnonix.tiKu.jiaozi.activity.fragment.excellent.MyExcellentActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.words.PrefixDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.BookStoreActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.view.JavascriptInte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The 精品课 tab, my courses and the web page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KeBankFragmentTest extends HomeTests {

    /** Shows the tab and waits until its list holds the server's courses. */
    KeBankFragment loadedTab() throws Exception {
        KeBankFragment tab = new KeBankFragment();
        host(tab);
        final ListView list = tab.getView().findViewById(R.id.test_list);
        // The count is read before waiting, so the lambda compares against a fixed number and not
        // against a fresh file read on every poll.
        final int count = serverCourses().size();
        waitFor(() -> list.getAdapter().getCount() == count);
        return tab;
    }

    @Test
    public void tabShowsTheCachedCoursesThenTheServers() throws Exception {
        // The seeded course has banner, is_valid and fristbanner all set to "1", the values the
        // later checks use to pick banner courses.
        MyClass cached = new MyClass();
        cached.title = "缓存课程";
        cached.banner = "1";
        cached.is_valid = "1";
        cached.fristbanner = "1";
        Banner row = new Banner();
        row.name = cached.title;
        row.mc = cached;
        ZDBCet6Helper helper = new ZDBCet6Helper(RuntimeEnvironment.getApplication());
        // Deleting first leaves the seeded row as the only banner in the cache.
        helper.deleteAllBanner();
        helper.saveBannerClass(row);

        // Port 1 on loopback is expected to refuse the fetch, so the single row the offline tab
        // shows has to come from the cache.
        System.setProperty("tiku.server", "http://127.0.0.1:1");
        KeBankFragment offline = new KeBankFragment();
        host(offline);
        final ListView list = offline.getView().findViewById(R.id.test_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("缓存课程", ((MyClass) list.getAdapter().getItem(0)).title);

        // Points the property back at the running server, so the second tab loads online.
        System.setProperty("tiku.server", url);
        KeBankFragment online = loadedTab();
        assertEquals(titles(serverCourses()), titles(((ListView) online.getView().findViewById(R.id.test_list)).getAdapter()));
        // The expected cache content is every course with banner and is_valid both "1", in file
        // order.
        List<String> banners = new ArrayList<>();
        for (MyClass mc : serverCourses()) {
            if (mc.banner.equals("1") && mc.is_valid.equals("1")) {
                banners.add(mc.title);
            }
        }
        List<String> cachedNow = new ArrayList<>();
        for (Banner b : helper.getBannerClasses()) {
            cachedNow.add(b.name);
        }
        // Equal lists show that the online load replaced the seeded row with exactly the server's
        // banner courses, in the same order.
        assertEquals(banners, cachedNow);
    }

    @Test
    public void bannerAndRowOpenTheirCourse() throws Exception {
        KeBankFragment tab = loadedTab();
        Activity activity = tab.getActivity();
        tab.getView().findViewById(R.id.firstbanner).performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), banner.getComponent().getClassName());
        // first starts empty and keeps the earliest course in file order that has all three flags
        // at "1"; if no course matches, the Intent's id must also be empty.
        String first = "";
        for (MyClass mc : serverCourses()) {
            if (first.isEmpty() && mc.banner.equals("1") && mc.is_valid.equals("1") && mc.fristbanner.equals("1")) {
                first = mc.id;
            }
        }
        assertEquals(first, banner.getStringExtra("id"));

        ListView list = tab.getView().findViewById(R.id.test_list);
        // getView builds row 2 with no recycled view; this needs at least three courses in the
        // data file.
        list.getAdapter().getView(2, null, list).performClick();
        Intent row = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), row.getComponent().getClassName());
        // A row passes the whole MyClass as a serializable extra, while the banner passes only its
        // id under "id".
        assertEquals(serverCourses().get(2).id, ((MyClass) row.getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY)).id);
    }

    @Test
    public void myCoursesAsksForLoginFirst() throws Exception {
        KeBankFragment tab = loadedTab();
        Activity activity = tab.getActivity();
        tab.getView().findViewById(R.id.btn_title_right).performClick();
        // Setup stored an empty phone, so the click shows a dialog and starts no screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same tab, without reloading, now opens MyClassActivity, so the stored phone counts
        // at the moment of the click.
        login("13800000001");
        tab.getView().findViewById(R.id.btn_title_right).performClick();
        assertEquals(MyClassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTileOpensItsCourses() throws Exception {
        login("13800000001");
        KeBankFragment tab = loadedTab();
        tab.getView().findViewById(R.id.ll_read).performClick();
        Intent cet6 = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MyExcellentActivity.class.getName(), cet6.getComponent().getClassName());
        assertEquals("cet6", cet6.getStringExtra("type"));
    }

    @Test
    public void bookAndWordRootTilesOpenTheirScreensAndOnlyWordRootsGetThePrefix() throws Exception {
        KeBankFragment tab = loadedTab();
        tab.getView().findViewById(R.id.ll_book).performClick();
        Intent books = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BookStoreActivity.class.getName(), books.getComponent().getClassName());
        // Books get no prefix extra at all, while word roots get an empty one; the two asserts
        // tell these cases apart.
        assertFalse(books.hasExtra("prefix"));
        tab.getView().findViewById(R.id.ll_wordroot).performClick();
        Intent roots = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PrefixDetailActivity.class.getName(), roots.getComponent().getClassName());
        assertEquals("", roots.getStringExtra("prefix"));
    }

    @Test
    public void myCoursesShowsTheBoughtCoursesInFourTabs() throws Exception {
        login("13800000001");
        MyClassActivity myClass = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        ViewPager pager = myClass.findViewById(R.id.view_pager);
        // The pager must have four pages, with the first and the last titled as asserted.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部课程", pager.getAdapter().getPageTitle(0));
        assertEquals("会员课", pager.getAdapter().getPageTitle(3));
        List<String> bought = new ArrayList<>();
        // Expected rows are the courses, in file order, that have a paid row for this phone; a
        // course paid twice would be expected twice.
        for (MyClass mc : serverCourses()) {
            for (JsonElement paid : data("paid")) {
                if (paid.getAsJsonObject().get("phone_number").getAsString().equals("13800000001")
                        && paid.getAsJsonObject().get("class_id").getAsString().equals(mc.id)) {
                    bought.add(mc.title);
                }
            }
        }
        // The first fragment in the manager is taken to be the all-courses page that holds
        // list_view_my.
        final ListView all = myClass.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view_my);
        final int count = bought.size();
        waitFor(() -> all.getAdapter().getCount() == count);
        assertEquals(bought, titles(all.getAdapter()));
    }

    /** The bridge that the web page's JavaScript calls. */
    private static JavascriptInte bridge(AllAppActivity web) {
        // The shadow WebView keeps added interfaces by name, and "android" is the name the page's
        // script is expected to call.
        return (JavascriptInte) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    /** The pay page as a course opens it. */
    private static AllAppActivity payPage() {
        // The URL and title extras copy what a course passes when it opens its pay page.
        Intent page = new Intent().putExtra("url", "https://www.example.com/payclass?classid=1").putExtra("title", "欢迎购买");
        return Robolectric.buildActivity(AllAppActivity.class, page).setup().get();
    }

    @Test
    public void webPageBridgeClosesThePageOnBackToCourse() {
        AllAppActivity web = payPage();
        bridge(web).backClassDetail("", 0);
        // Idling runs anything the bridge call posted to the main looper before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webPageBridgeSharesATitleGivenAlone() {
        // Called with only a title and 0, the bridge must still show a dialog.
        bridge(payPage()).getAssemble("拼团", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
