package com.telnonix.tiKu.jiaozi.activity.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.MyClassActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.HomeTests;
import com.telnonix.tiKu.jiaozi.activity.fragment.excellent.MyExcellentActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 精品课 tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KeBankFragmentTest extends HomeTests {

    /** Shows the tab and waits until its list holds the server's five courses. */
    KeBankFragment loadedTab() throws Exception {
        KeBankFragment tab = new KeBankFragment();
        host(tab);
        final ListView list = tab.getView().findViewById(R.id.test_list);
        waitFor(() -> list.getAdapter().getCount() == 5);
        return tab;
    }

    @Test
    public void tabShowsTheCachedCoursesThenTheServers() throws Exception {
        MyClass cached = new MyClass();
        cached.title = "缓存课程";
        cached.banner = "1";
        cached.is_valid = "1";
        cached.fristbanner = "1";
        Banner row = new Banner();
        row.name = cached.title;
        row.mc = cached;
        ZDBCet6Helper helper = new ZDBCet6Helper(RuntimeEnvironment.getApplication());
        helper.deleteAllBanner();
        helper.saveBannerClass(row);

        System.setProperty("tiku.server", "http://127.0.0.1:1");
        KeBankFragment offline = new KeBankFragment();
        host(offline);
        final ListView list = offline.getView().findViewById(R.id.test_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("缓存课程"), titles(list.getAdapter()));

        System.setProperty("tiku.server", url);
        KeBankFragment online = loadedTab();
        assertEquals(Arrays.asList("考研英语全程班", "四级写作公开课", "六级听力精讲", "计算机二级Office",
                "计算机等级考试二级MS Office"),
                titles(((ListView) online.getView().findViewById(R.id.test_list)).getAdapter()));
        List<String> cachedNow = new ArrayList<>();
        for (Banner b : helper.getBannerClasses()) {
            cachedNow.add(b.name);
        }
        assertEquals(Arrays.asList("考研英语全程班", "六级听力精讲"), cachedNow);
    }

    @Test
    public void bannerAndRowOpenTheirCourse() throws Exception {
        KeBankFragment tab = loadedTab();
        Activity activity = tab.getActivity();
        tab.getView().findViewById(R.id.firstbanner).performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1", banner.getStringExtra("id"));

        ListView list = tab.getView().findViewById(R.id.test_list);
        list.getAdapter().getView(2, null, list).performClick();
        Intent row = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("3", ((MyClass) row.getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY)).id);
    }

    @Test
    public void myCoursesAsksForLoginFirst() throws Exception {
        KeBankFragment tab = loadedTab();
        Activity activity = tab.getActivity();
        tab.getView().findViewById(R.id.btn_title_right).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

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
}
