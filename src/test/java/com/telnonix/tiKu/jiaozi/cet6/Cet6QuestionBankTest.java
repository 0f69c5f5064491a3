/*
 * Robolectric tests drive the CET-6 question-bank screens end to end: a tile on the main screen's
 * pager, the paper list it opens, and the passage, banked-cloze and paragraph-matching screens
 * reached from a paper's row. tile and expandedPaper each return a running type screen. open taps
 * a view on one screen and builds the activity it started from the captured intent, while row and
 * texts let assertions read list rows. Expected values are mostly read back from the DataManager
 * singleton once a screen has loaded, and login and VIP state are set through ConfigManager and
 * SettingConfig before the explanation controls are tapped.
 */
package com.telnonix.tiKu.jiaozi.cet6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.fragment.cet6.QuestionBankFragment;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.cet6.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FBAnswerActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FillINBlankDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ImageFragment;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ParaMatchDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ReadingQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.FillInBlank;
import com.telnonix.tiKu.jiaozi.entity.ParaMatch;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** 四六级 tab: type screen from the local CET-6 data, passage questions, banked cloze, paragraph matching. */
@RunWith(RobolectricTestRunner.class)
public class Cet6QuestionBankTest {

    @Test
    public void cet6TabReadTileOpensTheLocalPapers() {
        // tile returns the intent the main screen started, and this tile's intent carries a "type"
        // extra of "read".
        Intent next = tile(R.id.ll_read);
        assertEquals("read", next.getStringExtra("type"));

        // The type screen is built from that intent, so it sees the same extras; no server is
        // started in this test, yet the list already holds two papers.
        QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class, next).setup().get();
        ListView papers = type.findViewById(R.id.test_list);
        assertEquals(2, papers.getAdapter().getCount());
        assertTrue(texts(row(papers, 0)).contains("1、2016年6月-第一套"));
    }

    @Test
    public void cet6TabWriteTileListsTheCet6Writings() throws Exception {
        // Whatever start returns becomes the tiku.server system property; the finally block stops
        // the server and clears the property so later tests start without it.
        StubServer server = new StubServer();
        System.setProperty("tiku.server", server.start(0));
        try {
            Intent next = tile(R.id.ll_writting);
            QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class, next).setup().get();
            // On setup the CET-6 type screen starts the kaoyan QuestionBankTypeActivity, which is
            // named in full because both classes share a simple name.
            Class<? extends Activity> lists = com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity.class;
            Intent list = shadowOf(type).getNextStartedActivity();
            assertEquals(lists.getName(), list.getComponent().getClassName());
            Activity writings = Robolectric.buildActivity(lists, list).setup().get();
            ListView rows = writings.findViewById(R.id.lv_kaoyan_right);
            // Polls for up to 100 rounds of 25 ms, about 2.5 s, idling the main looper each round
            // so results posted to it are applied, and stops once the right-hand list has a row.
            for (int i = 0; i < 100 && rows.getAdapter().getCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // The assertions read the writings held by the DataManager singleton rather than the
            // adapter rows.
            assertEquals(1, DataManager.Instance().listRYear.size());
            assertEquals("2024年6月六级作文", DataManager.Instance().listRYear.get(0).year);
        } finally {
            server.stop();
            System.clearProperty("tiku.server");
        }
    }

    @Test
    public void aPassageShowsItsQuestions() {
        Activity detail = open(expandedPaper(0), R.id.tv_text12, ReadingQuestionDetail.class);
        ListView questions = detail.findViewById(R.id.title_q_list);
        ArrayList<Answer> answers = DataManager.Instance().anwserList;
        assertEquals(5, questions.getAdapter().getCount());
        assertTrue(texts(row(questions, 0)).contains(answers.get(0).QuesText));
        // A member's 解析 shows the explanation text, not the key words that the data holds too.
        ConfigManager.Instance(detail).putString("phone", "13800000002");
        SettingConfig.Instance(detail).setVip(1);
        View first = row(questions, 0);
        first.findViewById(R.id.title_question_content_option_expain).performClick();
        assertEquals("解析：" + DataManager.Instance().rExplains.get(0).Explain,
                ((TextView) first.findViewById(R.id.textview_answer_option_3_expain)).getText().toString());
    }

    @Test
    public void theNextPassageButtonShowsTheNextPassage() {
        Activity detail = open(expandedPaper(0), R.id.tv_text12, ReadingQuestionDetail.class);
        // The next-passage tap changes content in place, so the same activity's question list and
        // passage view are read again.
        detail.findViewById(R.id.title_base_next).performClick();
        ListView questions = detail.findViewById(R.id.title_q_list);
        assertEquals(5, questions.getAdapter().getCount());
        View first = row(questions, 0);
        assertTrue(texts(first).contains("What do researchers blame for teenagers' shorter sleep?"));
        assertTrue(texts(detail.findViewById(R.id.title_t_textpage)).contains("Teenagers today sleep nearly an hour less"));
        ConfigManager.Instance(detail).putString("phone", "13800000002");
        SettingConfig.Instance(detail).setVip(1);
        first.findViewById(R.id.title_question_content_option_expain).performClick();
        assertTrue(((TextView) first.findViewById(R.id.textview_answer_option_3_expain)).getText().toString()
                .startsWith("解析：第一段point to the phone on the bedside table"));
    }

    @Test
    public void bankedClozeAnswersAreMarkedRightOrWrong() {
        Activity cloze = open(expandedPaper(0), R.id.tv_text811, FillINBlankDetail.class);
        GridView words = cloze.findViewById(R.id.gv_fb_options);
        ArrayList<FillInBlank> blanks = DataManager.Instance().mFillInBlankList;
        // performItemClick takes the word's grid position, derived from the answer letter: an
        // answer "C" gives 'C' - 'A' = 2, the third word.
        words.performItemClick(null, blanks.get(0).answer.charAt(0) - 'A', 0);   // 26 right
        // Shifting by one and wrapping modulo 15 lands on a different word for letters A to O,
        // e.g. "O" gives (14 + 1) % 15 = 0, so blank 27 is answered wrongly.
        words.performItemClick(null, (blanks.get(1).answer.charAt(0) - 'A' + 1) % 15, 0); // 27 wrong
        // The cloze screen is not a type screen, so open taps the answer-sheet view on it directly
        // and builds FBAnswerActivity from the started intent.
        Activity answers = open(cloze, R.id.ll_fb_answer, FBAnswerActivity.class);
        assertEquals(answers.getResources().getColor(R.color.green),
                ((TextView) answers.findViewById(R.id.tv_my_ans26)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) answers.findViewById(R.id.tv_my_ans27)).getCurrentTextColor());
        assertEquals(blanks.get(0).answer, ((TextView) answers.findViewById(R.id.tv_rig_ans26)).getText().toString());

        // 解析 asks a logged-out user to log in
        cloze.findViewById(R.id.ll_fb_analysis).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void paragraphMatchingAnswerIsMarkedRightOrWrong() {
        FragmentActivity detail = (FragmentActivity) open(expandedPaper(0), R.id.tv_text1618, ParaMatchDetail.class);
        detail.findViewById(R.id.btn_start_to_do).performClick();
        // Idling after the start tap lets pending fragment work run before the first page's view
        // is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // getItem on the pager's FragmentPagerAdapter returns the page-0 ImageFragment, whose view
        // holds the letter grid and question 36's blank.
        View page = ((ImageFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        ParaMatch first = DataManager.Instance().mParaMatchList.get(0);
        GridView letters = page.findViewById(R.id.gv_pm_options);
        // An answer " B" is trimmed to "B" and gives grid position 1.
        int right = first.answer.trim().charAt(0) - 'A';
        letters.performItemClick(null, right, 0);
        TextView mine = page.findViewById(R.id.tv_ans36);
        // The click updates the shared ParaMatch entry: status 1 after the right letter, 2 after a
        // wrong one, and the blank's text color follows.
        assertEquals(1, first.status);
        assertEquals(detail.getResources().getColor(R.color.green), mine.getCurrentTextColor());
        // Position 1 is used when the right one is 0, otherwise 0, so this tap is always wrong.
        letters.performItemClick(null, right == 0 ? 1 : 0, 0);
        assertEquals(2, first.status);
        assertEquals(Color.RED, mine.getCurrentTextColor());

        // the explanation is for logged-in VIP members, as everywhere else
        TextView explain = page.findViewById(R.id.tv_ana36);
        assertEquals("解析", explain.getText().toString());
        // Three taps show the gating in order: no stored phone gives a dialog, a phone without the
        // VIP flag starts AllAppActivity, and both together replace the label with the explanation
        // rendered through Html.fromHtml.
        explain.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ConfigManager.Instance(detail).putString("phone", "13800000001");
        explain.performClick();
        assertEquals(AllAppActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        SettingConfig.Instance(detail).setVip(1);
        explain.performClick();
        assertEquals(Html.fromHtml(first.explain).toString(), explain.getText().toString());
    }

    @Test
    public void aPaperWithoutClozeDataShowsTheToast() {
        // Paper 1's row is expanded and its own cloze entry tapped; a null next started activity
        // confirms only the toast reacts.
        QuestionBankTypeActivity type = expandedPaper(1);
        row((ListView) type.findViewById(R.id.test_list), 1).findViewById(R.id.tv_text811).performClick();
        assertEquals("选词填空只支持2013年06月以后的试题", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(type).getNextStartedActivity());
    }

    /** Taps a tile of the 四六级 tab of the main screen and returns the screen it starts. */
    private static Intent tile(int id) {
        // Each call builds a fresh main screen; the idle after the pager switch lets the tab's
        // fragment and views exist before lookup.
        MainInterActivity host = Robolectric.buildActivity(MainInterActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(3, false);   // 四六级
        ShadowLooper.idleMainLooper();
        QuestionBankFragment tab = null;
        // Keeps the last QuestionBankFragment found; if none is attached, tab stays null and
        // getView throws a NullPointerException.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            tab = f instanceof QuestionBankFragment ? (QuestionBankFragment) f : tab;
        }
        tab.getView().findViewById(id).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuestionBankTypeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private QuestionBankTypeActivity expandedPaper(int position) {
        // Built with no extras; the title tap on the row at position is what open later relies on.
        QuestionBankTypeActivity type = Robolectric.buildActivity(QuestionBankTypeActivity.class).setup().get();
        ListView papers = type.findViewById(R.id.test_list);
        row(papers, position).findViewById(R.id.tv_title).performClick();
        return type;
    }

    private Activity open(Activity from, int viewId, Class<? extends Activity> screen) {
        // A type screen's entries live inside list rows, so the view is tapped in the row at the
        // adapter's lastindex; any other screen holds the view directly.
        if (from instanceof QuestionBankTypeActivity) {
            ListView papers = from.findViewById(R.id.test_list);
            row(papers, ((com.telnonix.tiKu.jiaozi.adapter.other.cet6.NewTestLibRAdapter) papers.getAdapter()).lastindex)
                    .findViewById(viewId).performClick();
        } else {
            from.findViewById(viewId).performClick();
        }
        // The started intent is both checked against the expected class and used to build it, so
        // the extras reach it as the app sent them.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View row(ListView list, int position) {
        // populateItems lays out rows as children; the child index is position minus the first
        // visible position, e.g. position 1 with first visible 0 gives child 1, and null if that
        // row is not laid out.
        shadowOf(list).populateItems();
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Collects depth-first the text of every TextView under view, each followed by a newline, so a
     * contains check finds text however deeply nested.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
