/*
 * Tests of the course screens, using login, waitFor, host, serverCourses, titles and url inherited
 * from HomeTests. Each test builds an activity or hosts a fragment, then waits for the result of
 * server traffic: the paid label, a share toast, a fetched course title, a started intent or a
 * filled list.
 */
package com.telnonix.tiKu.jiaozi.activity.excellentcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.fragment.NcreFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.excellent.MyExcellentActivity;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The course screens: detail, the 等考 tab, courses of one category. */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest extends HomeTests {

    @Test
    public void courseDetailShowsTheCourseAndAsksWhetherItIsPaid() throws Exception {
        login("13800000002");
        // Price 199 comes from the extra and is shown with a ¥ prefix, as "¥199".
        Intent course = new Intent().putExtra("id", "3").putExtra("title", "六级听力精讲").putExtra("price", "199");
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, course).setup().get();
        assertEquals("六级听力精讲", ((TextView) detail.findViewById(R.id.btn_title2)).getText().toString());
        assertEquals("¥199", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // the extras do not say it is bought: only the server's paid check does
        final TextView buy = detail.findViewById(R.id.btn_buy);
        // The label changes only after the request returns, so the test waits instead of asserting
        // right after setup.
        waitFor(() -> "已购买".equals(buy.getText().toString()));
    }

    @Test
    public void shareButtonSharesTheCourse() throws Exception {
        // No login here; imgurl points at the test server's image path and is expected back
        // unchanged after the share.
        Intent course = new Intent().putExtra("id", "3").putExtra("title", "六级听力精讲").putExtra("imgurl", url + "/img/c3.png");
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, course).setup().get();
        detail.findViewById(R.id.btn_title_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping the ll_wechat row must close the sheet and end with the "share succeeded" toast.
        sheet.findViewById(R.id.ll_wechat).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
        // DialogThridUtils.mBookInfoResponse is static, so the shared course's id, title and image
        // URL can be read from it after the share.
        assertEquals("3", DialogThridUtils.mBookInfoResponse.getId());
        assertEquals("六级听力精讲", DialogThridUtils.mBookInfoResponse.getTitle());
        assertEquals(url + "/img/c3.png", DialogThridUtils.mBookInfoResponse.getImgurl());
    }

    @Test
    public void courseDetailFetchesACourseGivenByIdAndBuysOnThePayPage() throws Exception {
        // classurl is stored before the activity starts. The pay intent's url is that value with
        // ?classid= and the course id appended, "…/payclass?classid=4".
        ConfigManager.Instance(org.robolectric.RuntimeEnvironment.getApplication())
                .putString("classurl", "https://www.example.com/payclass");
        final Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("class_id", "4")).setup().get();
        final TextView title = detail.findViewById(R.id.btn_title2);
        waitFor(() -> "计算机二级Office".equals(title.getText().toString()));
        detail.findViewById(R.id.btn_buy).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // The pay screen is checked by its class name as a string.
        assertEquals("com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity", pay.getComponent().getClassName());
        assertEquals("https://www.example.com/payclass?classid=4", pay.getStringExtra("url"));
    }

    @Test
    public void ncreTabOpensItsCourse() throws Exception {
        NcreFragment ncre = new NcreFragment();
        final Activity activity = host(ncre);
        ncre.getView().findViewById(R.id.immediate_use_btn).performClick();
        // The one-element array lets the lambda keep the intent it found, since a lambda can
        // capture only effectively final locals.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CourseDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // Id 11344 is the course the server returns for this tab.
        assertEquals("11344", ((MyClass) started[0].getSerializableExtra("cetLevelInfo")).id);
    }

    @Test
    public void categoryScreenListsOnlyThatTypesCourses() throws Exception {
        // The expected titles are the server's courses whose type contains cet6, in server order,
        // so the screen must keep that order and leave out every other type.
        List<String> cet6 = new ArrayList<>();
        for (MyClass mc : serverCourses()) {
            if (mc.type.contains("cet6")) {
                cet6.add(mc.title);
            }
        }
        // FragmentTitleName is set on the shared DataManager before the activity starts; the title
        // bar must show it.
        DataManager.Instance().FragmentTitleName = "六级";
        Activity screen = Robolectric.buildActivity(MyExcellentActivity.class,
                new Intent().putExtra("type", "cet6")).setup().get();
        final ListView list = screen.findViewById(R.id.list_view_my);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(cet6, titles(list.getAdapter()));
        assertEquals("六级", ((TextView) screen.findViewById(R.id.btn_title)).getText().toString());
    }
}
