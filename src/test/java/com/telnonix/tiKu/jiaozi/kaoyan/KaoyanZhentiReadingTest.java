/*
 * Robolectric tests of the 考研 reading past papers start from the type screen opened with the
 * "read" type. They tap a group in the left list, open an item in the right list, then drive the
 * passage or matching screen while checking the DataManager singleton for loaded text and recorded
 * answers. A StubServer is started before and stopped after each test, with its start result
 * exposed through the tiku.server system property. Asynchronous results are awaited by idling the
 * main looper between short sleeps or with idleFor.
 */
package com.telnonix.tiKu.jiaozi.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.KaoyanTitleBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.MatchingDetail;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KaoyanZhentiReadingTest {
    /**
     * A per-test field, unlike the static server shared by KaoyanQuestionBankTest.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("tiku.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tiku.server");
    }

    @Test
    public void readTypePastPaperOpensThePassageWithItsSentencesAndQuestions() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionBankTypeActivity.class).putExtra("type", "read");
        QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class, start).setup().get();
        ListView groups = type.findViewById(R.id.lv_kaoyan_left);
        // Index count - 1 is the last group; its freshly inflated row view is tapped through
        // test_in_relativlayout.
        int last = groups.getAdapter().getCount() - 1; // 真题阅读, after the three 150-passage books
        groups.getAdapter().getView(last, null, groups).findViewById(R.id.test_in_relativlayout).performClick();
        ListView papers = type.findViewById(R.id.lv_kaoyan_right);
        // The group tap fills DataManager's titleInfoList, which is read before the first item is
        // opened.
        assertEquals("150篇·一 Unit 1 Text 1", DataManager.Instance().titleInfoList.get(0).TitleName);
        papers.performItemClick(null, 0, 0);

        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(KaoyanTitleBase.class.getName(), next.getComponent().getClassName());
        KaoyanTitleBase passage = Robolectric.buildActivity(KaoyanTitleBase.class, next).setup().get();
        // The passage's title number brings the server's official translations and its course videos.
        for (int i = 0; i < 100 && !DataManager.Instance().textList.get(0).SentenceCN.startsWith("疫情期间办公室纷纷关闭"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("疫情期间办公室纷纷关闭，数百万员工这才发现，许多工作坐在厨房餐桌旁就能完成。", DataManager.Instance().textList.get(0).SentenceCN);
        passage.findViewById(R.id.btn_class).performClick();
        // idleFor advances the main looper clock by one second so tasks delayed after the class
        // tap run before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, passage.findViewById(R.id.ll_item_answer_option_1_class).getVisibility());
        // The passage view's first child is a column whose first TextView holds the opening
        // sentence.
        ViewGroup column = (ViewGroup) ((ViewGroup) passage.findViewById(R.id.title_t_textpage)).getChildAt(0);
        assertTrue(((TextView) column.getChildAt(0)).getText().toString().contains("When offices closed during the pandemic"));
        ListView questions = passage.findViewById(R.id.title_q_list);
        assertEquals(3, questions.getAdapter().getCount());
        // Tapping option B in a freshly inflated question row records "B" as the MyAnswer of the
        // first anwserList entry.
        questions.getAdapter().getView(0, null, questions).findViewById(R.id.title_question_content_option_B).performClick();
        assertEquals("B", DataManager.Instance().anwserList.get(0).MyAnswer);
        // The next-title button shows the next past paper, 150篇·二 Unit 1 Text 1.
        passage.findViewById(R.id.title_base_next).performClick();
        // The same questions ListView is read again, and after the next-title tap it holds two
        // questions.
        assertEquals(2, questions.getAdapter().getCount());
        column = (ViewGroup) ((ViewGroup) passage.findViewById(R.id.title_t_textpage)).getChildAt(0);
        assertTrue(((TextView) column.getChildAt(0)).getText().toString().contains("Fewer adults say they read books"));
    }

    @Test
    public void readTypeMatchingItemOpensItsPassageWithTheWordsToChoose() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionBankTypeActivity.class).putExtra("type", "read");
        QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class, start).setup().get();
        ListView groups = type.findViewById(R.id.lv_kaoyan_left);
        // Index 3 is the fourth entry of the left list.
        groups.getAdapter().getView(3, null, groups).findViewById(R.id.test_in_relativlayout).performClick(); // 新题型, after the three books
        assertEquals("2024年考研英语(一)新题型", DataManager.Instance().titleInfoList.get(0).TitleName);
        ((ListView) type.findViewById(R.id.lv_kaoyan_right)).performItemClick(null, 0, 0);

        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(MatchingDetail.class.getName(), next.getComponent().getClassName());
        MatchingDetail matching = Robolectric.buildActivity(MatchingDetail.class, next).setup().get();
        matching.findViewById(R.id.ll_fb_active).performClick();
        // Idling after the ll_fb_active tap lets the option words be added before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup words = matching.findViewById(R.id.ll_matching_options);
        assertEquals(7, words.getChildCount());
        words.getChildAt(0).performClick(); // blank 41: "A. Switch off after work"
        // Tapping the first word writes it into the passage column and records "A" as the first
        // blank's answer in rfillAnwserList.
        ViewGroup column = (ViewGroup) ((ViewGroup) matching.findViewById(R.id.current_fb_original)).getChildAt(0);
        assertTrue(((TextView) column.getChildAt(0)).getText().toString().contains("Switch off after work"));
        assertEquals("A", DataManager.Instance().rfillAnwserList.get(0).Answer);
    }
}
