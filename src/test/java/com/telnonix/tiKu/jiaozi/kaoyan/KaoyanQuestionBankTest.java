/*
 * Robolectric tests of the 考研 question bank run against one StubServer shared by the whole class
 * and exposed through the tiku.server system property. Each test starts with a stored phone value
 * and then drives screens: the main pager's course lists, the type screen from the writing and
 * year tiles, and chapter answering with saved wrong answers, favourites and resume. They also
 * cover the load-more footer and the VIP screen. Results arrive asynchronously, so waitFor
 * alternates idling the main looper with short sleeps until a condition holds. row and button find
 * views by their text, and rightKey and wrongKey derive answers from the questions KaoyanBase
 * loaded.
 */
package com.telnonix.tiKu.jiaozi.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.fragment.kaoyan.QuestionBankFragment;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.KaoyanBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MoreQuestionBankActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.YatiListBankActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** 考研 tab against the stand-in server: type screen, chapter answering with resume, VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class KaoyanQuestionBankTest {
    /**
     * Static so the class-level hooks share one server across every test in the class.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        // Whatever start returns becomes the tiku.server system property; stopServer clears it so
        // other test classes do not inherit it.
        System.setProperty("tiku.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("tiku.server");
    }

    @Before
    public void logIn() {
        // Runs before each test on the application's ConfigManager; the load-more test overwrites
        // it with an empty string.
        ConfigManager.Instance(RuntimeEnvironment.getApplication()).putString("phone", "13800000002");
    }

    @Test
    public void kaoyanAndCet6TabsEachListTheirOwnCourses() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainInterActivity home = Robolectric.buildActivity(MainInterActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2, false);   // 考研, beside 四六级
        // Idling lets the pager create the fragments for the selected page and its neighbour, and
        // lists are read only from fragments present now.
        shadowOf(Looper.getMainLooper()).idle();
        final ListAdapter[] lists = new ListAdapter[2];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The kaoyan fragment maps to slot 0 and the CET-6 one to slot 1; others give -1 and
            // are skipped. A slot left null makes titles throw inside waitFor, which becomes an
            // immediate AssertionError.
            int i = f instanceof QuestionBankFragment ? 0 : f instanceof com.telnonix.tiKu.jiaozi.activity.fragment.cet6.QuestionBankFragment ? 1 : -1;
            if (i >= 0) {
                lists[i] = ((ListView) f.getView().findViewById(R.id.test_list)).getAdapter();
            }
        }
        final List<String> kaoyan = Arrays.asList("考研英语全程班", "考研英语一对一");   // 考研英语 is selected
        final List<String> cet6 = Arrays.asList("四级写作公开课", "六级听力精讲");
        // Both lists must equal their expected titles, in order, on the same check.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return titles(lists[0]).equals(kaoyan) && titles(lists[1]).equals(cet6);
            }
        });
    }

    private static List<String> titles(ListAdapter list) {
        String[] t = new String[list.getCount()];
        for (int i = 0; i < t.length; i++) {
            // Each adapter item must be a MyClass; titles are taken in adapter order.
            t[i] = ((MyClass) list.getItem(i)).title;
        }
        return Arrays.asList(t);
    }

    @Test
    public void writeTileOpensTheTypeScreenWithItsItems() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuestionBankFragment()).commitNow();
        host.findViewById(R.id.ll_writting).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuestionBankTypeActivity.class.getName(), next.getComponent().getClassName());

        QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class, next).setup().get();
        final ListView papers = type.findViewById(R.id.lv_kaoyan_right);
        // The right-hand list fills asynchronously, so the test waits for a first row before
        // checking the left-hand groups.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return papers.getAdapter().getCount() > 0;
            }
        });
        assertTrue(((ListView) type.findViewById(R.id.lv_kaoyan_left)).getAdapter().getCount() > 0);
        papers.performItemClick(null, 0, 0);
        Intent item = shadowOf(type).getNextStartedActivity();
        // The writing screen is matched by its full class name, and its "question" extra must be
        // non-empty.
        assertEquals("com.telnonix.tiKu.jiaozi.activity.questionbank.writting.WrittingMainActivity", item.getComponent().getClassName());
        assertTrue(item.getStringExtra("question").length() > 0);
    }

    @Test
    public void yearTileListsThatYearsItemsOnly() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuestionBankFragment()).commitNow();
        host.findViewById(R.id.ll_tikufragment_year_one).performClick(); // 2023
        QuestionBankTypeActivity year = Robolectric.buildActivity(QuestionBankTypeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView papers = year.findViewById(R.id.lv_kaoyan_right);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return papers.getAdapter().getCount() > 0;
            }
        });
        // For 2023 the left list has one group, and the first loaded title is read from the
        // DataManager singleton.
        assertEquals(1, ((ListView) year.findViewById(R.id.lv_kaoyan_left)).getAdapter().getCount());
        assertEquals("2023年考研英语一大作文", DataManager.Instance().titleInfoList.get(0).year);

        // The same host is reused for the 2020 tile, and its two lists are checked right after
        // setup.
        host.findViewById(R.id.ll_tikufragment_year_four).performClick(); // 2020: none of its own
        year = Robolectric.buildActivity(QuestionBankTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(0, ((ListView) year.findViewById(R.id.lv_kaoyan_left)).getAdapter().getCount());
        assertEquals(0, ((ListView) year.findViewById(R.id.lv_kaoyan_right)).getAdapter().getCount());
    }

    @Test
    public void chapterAnswersAreMarkedSavedAndResumed() {
        Activity more = Robolectric.buildActivity(MoreQuestionBankActivity.class).setup().get();
        // row waits until a TestInfo with this title is listed and returns a freshly inflated view
        // for it, which is clicked like a real row.
        View section = row(more, "政治选择题");
        section.performClick();
        Activity chapters = Robolectric.buildActivity(YatiListBankActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        View chapter = row(chapters, "马原 第一章 物质与意识");
        chapter.findViewById(R.id.total_ll).performClick();
        Intent start = shadowOf(chapters).getNextStartedActivity();
        assertEquals(KaoyanBase.class.getName(), start.getComponent().getClassName());
        // A first visit starts at question index 0.
        assertEquals(0, start.getIntExtra("curQuestion", -1));

        final KaoyanBase base = Robolectric.buildActivity(KaoyanBase.class, start).setup().get();
        final LinearLayout options = base.findViewById(R.id.ll_kaoyan_options);
        // Option views appear only after the chapter's questions load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return options.getChildCount() > 0;
            }
        });
        TextView result = base.findViewById(R.id.tv_kaoyan_result);
        // Options are picked by their tag: the right key for question 0, then after moving on a
        // differing key for question 1.
        option(options, rightKey(base, 0)).performClick();
        assertTrue(result.getText().toString().startsWith("回答正确"));
        base.findViewById(R.id.btn_kaoyan_next).performClick();
        option(options, wrongKey(base, 1)).performClick();
        assertTrue(result.getText().toString().startsWith("回答错误"));
        // The explanation stays behind the VIP check for this (expired) user; a favourite is saved.
        base.findViewById(R.id.btn_kaoyan_explain).performClick();
        // Without the VIP flag the explain tap leaves the explanation hidden.
        assertEquals(View.GONE, base.findViewById(R.id.tv_kaoyan_explain).getVisibility());
        base.findViewById(R.id.btn_title_right).performClick();
        // A fresh ZDBHelper reads the favourite back from the database, which must hold exactly
        // one row.
        assertEquals(1, new ZDBHelper(base).getCollectionTestInfo().size());

        boolean savedWrong = false;
        for (KaoyanTestInfo r : new ZDBHelper(base).getWrongTestInfo()) {
            // Any stored row with is_wrong 1 and the chosen wrong key satisfies the check.
            savedWrong |= r.is_wrong == 1 && r.MyAnswer.equals(wrongKey(base, 1));
        }
        assertTrue(savedWrong);

        // Reopening the chapter offers to continue at the question after the last answered one.
        chapter.findViewById(R.id.total_ll).performClick();
        // The 继续答题 button is found by its text in the dialog's decor view; with indices 0 and 1
        // answered, resume carries 1 + 1 = 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), "继续答题").performClick();
        Intent resume = shadowOf(chapters).getNextStartedActivity();
        assertEquals(2, resume.getIntExtra("curQuestion", -1));
    }

    @Test
    public void loadMoreWithoutALoginStillStopsItsIndicator() {
        ConfigManager.Instance(RuntimeEnvironment.getApplication()).putString("phone", "");
        Activity more = Robolectric.buildActivity(MoreQuestionBankActivity.class).setup().get();
        ListView list = more.findViewById(R.id.waterdrop_listview);
        // The footer is the adapter's last view; after the tap shows the loading text, the test
        // waits for 查看更多 to return even without a login.
        final TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        assertEquals("正在加载...", footer.getText().toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return footer.getText().toString().equals("查看更多");
            }
        });
    }

    @Test
    public void vipScreenRefreshesFromTheServerAndKeepsThePurchaseLink() {
        // The local VIP flag starts at 1, and the refresh tap must bring it to 0 before the
        // expired message is checked.
        SettingConfig.Instance(RuntimeEnvironment.getApplication()).setVip(1);
        final MyVipadminActivity vip = Robolectric.buildActivity(MyVipadminActivity.class).setup().get();
        vip.findViewById(R.id.btn_title_right).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SettingConfig.Instance(vip).isVip() == 0;
            }
        });
        assertEquals("您的VIP已过期：请重新购买！", ((TextView) vip.findViewById(R.id.tv_time)).getText().toString());
        vip.findViewById(R.id.tv_xufei).performClick();
        Intent buy = shadowOf(vip).getNextStartedActivity();
        // The renew tap may start more than one activity, so started intents are drained until
        // AllAppActivity; if none matches, buy ends null and the next line throws.
        while (buy != null && !buy.getComponent().getClassName().equals(AllAppActivity.class.getName())) {
            buy = shadowOf(vip).getNextStartedActivity();
        }
        assertTrue(buy.getStringExtra("url").contains("payHalfYearAccount"));
    }

    private static String rightKey(KaoyanBase base, int i) {
        // Index i follows the order of KaoyanBase's questions list, matching the question index
        // shown.
        return base.questions.get(i).answer;
    }

    private static String wrongKey(KaoyanBase base, int i) {
        // Always differs from the answer: "B" when it is "A", otherwise "A".
        return base.questions.get(i).answer.equals("A") ? "B" : "A";
    }

    private static View option(LinearLayout options, String key) {
        for (int i = 0; i < options.getChildCount(); i++) {
            // key.equals against each tag skips options without a tag; no match fails the test.
            if (key.equals(options.getChildAt(i).getTag())) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + key);
    }

    /** The row of the list whose TestInfo has this title (once the list has loaded). */
    private static View row(Activity list, final String title) {
        final ListView lv = list.findViewById(R.id.waterdrop_listview);
        final ListAdapter adapter = lv.getAdapter();
        // A one-element array lets the anonymous Callable write the index; a later match
        // overwrites an earlier one, and non-TestInfo items are ignored.
        final int[] found = {-1};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < adapter.getCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof TestInfo && ((TestInfo) item).title.equals(title)) {
                        found[0] = i;
                    }
                }
                return found[0] >= 0;
            }
        });
        // getView with no convertView inflates a new view that is not a child of the ListView.
        return adapter.getView(found[0], null, lv);
    }

    private static Button button(View root, String text) {
        // Depth-first search returning the first Button whose text equals text, or null if none.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the server answers on Rx/IO threads). */
    static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 200 rounds of 25 ms, about 5 s; each round idles the main looper before
            // checking so work posted to it is applied first.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition fail the test at once instead of being retried.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }
}
