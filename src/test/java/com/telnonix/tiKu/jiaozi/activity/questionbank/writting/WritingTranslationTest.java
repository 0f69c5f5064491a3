/*
 * Drives the 考研 writing and translation flows under Robolectric, from the type screen's list
 * through the main, detail, answer and explanation screens. openFirst sets the kind through the
 * "type" extra, waits for QuestionBankTypeActivity to fill its row list and taps the first row.
 * From then on, next follows the chain: it takes the Intent the previous screen started, checks
 * which class it names and builds that activity from that Intent, so extras pass along exactly as
 * the app sent them. answer fills and submits the subjective page of a detail screen, which leads
 * to the answer screen. The tests share the DataManager singleton, which openFirst resets, and use
 * waitFor and login from HomeTests.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.HomeTests;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateAnswerActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateExplanationActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateMainActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Writing and translation practice, from the 考研 type screen's list to the explanation screen. */
@RunWith(RobolectricTestRunner.class)
public class WritingTranslationTest extends HomeTests {

    /** Opens the type screen of a kind, taps its first row and builds the screen that row starts. */
    private static Activity openFirst(String type, Class<? extends Activity> expected) throws Exception {
        // Both lists on the shared DataManager are replaced with empty ones, so rows left by an
        // earlier test in the same process are not what the count check below sees.
        DataManager.Instance().mKaoyanWrittinList = new ArrayList<>();
        DataManager.Instance().mKaoyanTranslateList = new ArrayList<>();
        // The "type" extra picks the kind: "write" leads to WrittingMainActivity and "trans" to
        // TranslateMainActivity, as the tests show; setup() takes the activity through create,
        // start and resume.
        Activity types = Robolectric.buildActivity(QuestionBankTypeActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        final ListView list = types.findViewById(R.id.lv_kaoyan_right);
        // The rows arrive after setup returns, so the tap waits until the adapter holds at least
        // one.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Passing the adapter's own view for position 0, with id 0, fires the list's item-click
        // listener as a real tap on the first row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return next(types, expected);
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes and returns the oldest Intent this activity started that
        // no call has taken yet; if nothing was started it returns null, and the next line fails
        // with a NullPointerException rather than an assertion message.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Building from the started Intent, not a new one, keeps whatever extras the previous
        // screen put in it.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps 开始做题 on the answering screen, writes the answer and submits it. */
    private static void answer(Activity detail, int startId, String answer) {
        // The check below confirms that the start button leaves this page visible before the
        // answer is typed into it.
        SubjectivePage page = detail.findViewById(R.id.subjective_page);
        detail.findViewById(startId).performClick();
        assertEquals(android.view.View.VISIBLE, page.getVisibility());
        ((EditText) page.findViewById(R.id.et_my_answer)).setText(answer);
        // Submitting is the step after which callers expect the answer screen, which they pick up
        // with next.
        page.findViewById(R.id.btn_submit_answer).performClick();
    }

    @Test
    public void writingItemShowsItsSampleAndTheSubmittedAnswer() throws Exception {
        Activity main = openFirst("write", WrittingMainActivity.class);
        assertEquals("Describe the picture and explain its meaning.", text(main, R.id.tp_title));
        // The sample is appended under the "经典例文：" heading after a CRLF, so only the end of the
        // text is compared.
        assertTrue(text(main, R.id.tp_text).endsWith("经典例文：\r\nWrite an essay of 160-200 words based on the picture."));
        main.findViewById(R.id.btn_b).performClick();
        // Tapping btn_b switches the flipper to its second child, index 1.
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.title_base_container)).getDisplayedChild());
        main.findViewById(R.id.btn_title_right).performClick();
        assertTrue("the share button opens the share window", ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.btn_start_to_do).performClick();
        Activity detail = next(main, WrittingDetailActivity.class);
        assertEquals("2024年考研英语一大作文", text(detail, R.id.btn_title));
        answer(detail, R.id.btn_start_to_do, "A picture is worth a thousand words.");

        Activity answer = next(detail, WrittingAnswerActivity.class);
        // The answer screen shows the submitted text with six leading spaces, while the
        // explanation screen below shows it exactly as typed.
        assertEquals("      A picture is worth a thousand words.", text(answer, R.id.tp_mytext));
        answer.findViewById(R.id.ll_w_explain).performClick();
        Activity explain = next(answer, WrittingExplanationActivity.class);
        assertEquals("A picture is worth a thousand words.", text(explain, R.id.tv_my_writting));
    }

    @Test
    public void translationItemShowsItsAnswerAndTheSubmittedOneAndRedoesATranslation() throws Exception {
        Activity main = openFirst("trans", TranslateMainActivity.class);
        // the paper's two sentences come as one item, numbered
        assertTrue(text(main, R.id.tp_title).endsWith("1、Translate the sentence into Chinese.\r\n\r\n2、Translate the sentence into Chinese."));
        assertTrue(text(main, R.id.tp_text).endsWith("1、Knowledge is power.\r\n\r\n2、Practice makes perfect."));

        main.findViewById(R.id.btn_start_to_do).performClick();
        Activity detail = next(main, TranslateDetailActivity.class);
        answer(detail, R.id.btn_start_to_do_yuedu, "知识就是力量");

        Activity answer = next(detail, TranslateAnswerActivity.class);
        assertEquals("      知识就是力量", text(answer, R.id.tp_mytext));
        answer.findViewById(R.id.ll_w_explain).performClick();
        Activity explain = next(answer, TranslateExplanationActivity.class);
        assertEquals("知识就是力量", text(explain, R.id.tv_my_writting));
        explain.findViewById(R.id.btn_w_restart).performClick();
        // The redo button starts a fresh TranslateDetailActivity whose title matches the first
        // detail screen's, so the same item is loaded again.
        assertEquals(text(detail, R.id.tp_title), text(next(explain, TranslateDetailActivity.class), R.id.tp_title));
    }

    @Test
    public void commentaryTabAsksToLogInThenANonVipUserToBuy() throws Exception {
        Activity main = openFirst("trans", TranslateMainActivity.class);
        ViewFlipper pages = main.findViewById(R.id.title_base_container);
        main.findViewById(R.id.btn_c).performClick();
        // While logged out, the commentary tab raises an alert dialog and the flipper stays on
        // page 0.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, pages.getDisplayedChild());

        login("13800000002");
        main.findViewById(R.id.btn_c).performClick();
        // Once logged in without VIP, the same tab starts AllAppActivity with the purchase title
        // instead of switching pages.
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(AllAppActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("购买题库宝全平台VIP会员", buy.getStringExtra("title"));
        assertEquals(0, pages.getDisplayedChild());
    }
}
