/*
 * Tests reading and listening screens that take their data from DataManager fields and the
 * StubServer. Each test fills DataManager directly with titles, sentences, answers, a fill-in
 * passage or a file root. It then builds the activity from an Intent, idles until the server
 * replies appear, and checks views, the answers written back and the next started Intent.
 * idleUntil never asserts, so a reply that never comes shows up as the following assertion
 * failing.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningTestPaperList;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FBAnswerActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.KaoyanTitleBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.MatchingDetail;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * TemporaryFolder gives each test an empty directory and deletes it afterwards; the listening
     * test uses it as DataManager.pathRoot.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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

    /**
     * Up to 100 passes of a 50 ms sleep and an idle, about 5 s; it returns quietly even if done
     * never holds.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a four-option question whose options are joined by "++", with the given key letter
     * and the explanation "because" plus its index.
     */
    private static Answer question(int index, String answer) {
        Answer a = new Answer();
        a.QuesIndex = index;
        a.QuesText = "Question " + index;
        a.AnswerText = "A.apparent++B.basic++C.certain++D.distinct";
        a.AnswerNum = 4;
        a.Answer = answer;
        a.AnswerExplain = "because " + index;
        return a;
    }

    /** Text of the first paragraph of a paragraph view (a ScrollView around a column of TextPages). */
    private static String firstParagraph(View synView) {
        // This relies on that exact layout, a ScrollView whose first child holds the paragraph
        // TextViews; any other structure fails the casts.
        ViewGroup column = (ViewGroup) ((ViewGroup) synView).getChildAt(0);
        return ((TextView) column.getChildAt(0)).getText().toString();
    }

    @Test
    public void kaoyanPassageShowsSentencesAndQuestionsAndKeepsTheAnswer() throws Exception {
        TitleInfo title = new TitleInfo();
        title.TitleName = "2020 Text 1";
        // New lists replace whatever an earlier test left in the DataManager fields, so the screen
        // sees only this title, one sentence and two questions.
        DataManager.Instance().titleInfoList = new ArrayList<TitleInfo>();
        DataManager.Instance().titleInfoList.add(title);
        Text sentence = new Text();
        sentence.Sentence = "Scientists have long studied the ocean.";
        sentence.sTitleNum = "1";
        DataManager.Instance().textList = new ArrayList<Text>();
        DataManager.Instance().textList.add(sentence);
        DataManager.Instance().anwserList = new ArrayList<Answer>();
        DataManager.Instance().anwserList.add(question(21, "B"));
        DataManager.Instance().anwserList.add(question(22, "C"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaoyanTitleBase.class)
                .putExtra("position", 0).putExtra("year", "2020").putExtra("title", "2020 Text 1");
        KaoyanTitleBase activity = Robolectric.buildActivity(KaoyanTitleBase.class, intent).setup().get();

        // the passage's sentences, with their translations, as the server holds them for its number
        View text = activity.findViewById(R.id.title_t_textpage);
        idleUntil(() -> firstParagraph(text).contains("People move to cities"));
        // The screen writes the server's translation back into the same Text object held in
        // DataManager.textList.
        assertEquals("人们为了更好的工作迁往城市。", DataManager.Instance().textList.get(0).SentenceCN);
        ListView questions = activity.findViewById(R.id.title_q_list);
        ListAdapter adapter = questions.getAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, questions);
        // Option A is picked on the first question, whose key is B; MyAnswer records the choice,
        // not the key.
        row.findViewById(R.id.title_question_content_option_A).performClick();
        assertEquals("A", DataManager.Instance().anwserList.get(0).MyAnswer);
    }

    @Test
    public void matchingFillsABlankAndTheAnswerScreenMarksIt() throws Exception {
        RFillInBlank passage = new RFillInBlank();
        // Two blanks, split by "++", and three candidate words; blank 41 is the first and blank 42
        // the second.
        passage.original = "The first idea was ___ to all.++The second was ___ in time.";
        passage.word = "A. apparent++B. basic++C. certain";
        passage.explanation = "A) apparent: obvious to all.++B) basic: a basic idea.";
        DataManager.Instance().rfillInBlank = passage;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingDetail.class)
                .putExtra("year", "2020").putExtra("title", "2020新题型");
        MatchingDetail activity = Robolectric.buildActivity(MatchingDetail.class, intent).setup().get();
        activity.findViewById(R.id.ll_fb_active).performClick(); // shows the option card and its pager
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup options = activity.findViewById(R.id.ll_matching_options);
        options.getChildAt(0).performClick(); // blank 41: "A. apparent", its key
        // The chosen word now appears in the passage's first paragraph.
        assertTrue(firstParagraph(activity.findViewById(R.id.current_fb_original)).contains("apparent"));

        activity.findViewById(R.id.ll_fb_answer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // FBAnswerActivity is built from the Intent the answer button started, so it sees the
        // answers just given.
        FBAnswerActivity answers = Robolectric.buildActivity(FBAnswerActivity.class, next).setup().get();
        TextView first = answers.findViewById(R.id.tv_my_ans26);
        TextView second = answers.findViewById(R.id.tv_my_ans27);
        // The answered first blank shows in the green color resource, while the blank left empty
        // shows red.
        assertEquals(activity.getResources().getColor(R.color.green), first.getCurrentTextColor());
        assertEquals(Color.RED, second.getCurrentTextColor()); // blank 42 left unanswered
    }

    @Test
    public void listeningSectionShowsItsQuestionsAndPlaysTheQuestionFile() throws Exception {
        // Audio paths are built from pathRoot, so this points them into the temporary folder under
        // the paper id b2.
        DataManager.pathRoot = folder.getRoot().getAbsolutePath();
        String q1 = DataManager.pathRoot + "/b2/Q1.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it will play it;
        // this one lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(q1), new ShadowMediaPlayer.MediaInfo(1000, 0));
        final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every media player created is recorded, so the last one in the list is the one the sound
        // switch used.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListeningTestPaperList.class).putExtra("id", "b2");
        ListeningTestPaperList papers = Robolectric.buildActivity(ListeningTestPaperList.class, intent).setup().get();
        ListView sections = papers.findViewById(R.id.test_listA);
        idleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getCount() > 0);
        // The sections adapter must have three rows; per the comment, two conversations in A and
        // one passage in B.
        assertEquals(3, sections.getAdapter().getCount()); // A: two conversations, B: one passage
        // The folder started empty, so the question's audio has been written under pathRoot/b2 by
        // the time the list has filled.
        assertTrue(new File(q1).exists());
        // The click on position 0 needs no view, and it starts the question screen for the first
        // section.
        sections.performItemClick(null, 0, 0);

        Intent next = shadowOf(papers).getNextStartedActivity();
        ListeningQuestionDetail activity = Robolectric.buildActivity(ListeningQuestionDetail.class, next).setup().get();
        ListView questions = activity.findViewById(R.id.listening_q_list);
        assertEquals(2, questions.getAdapter().getCount());
        View row = questions.getAdapter().getView(0, null, questions);
        assertEquals("Heavy traffic", ((TextView) row.findViewById(R.id.title_question_title_a)).getText().toString());
        row.findViewById(R.id.title_question_content_sound_switch).performClick();
        // The newest player must be playing Q1, the file registered above.
        assertEquals(DataSource.toDataSource(q1), players.get(players.size() - 1).getDataSource());

        // 360dp wide, every button of the row shows its word
        int width = (int) (360 * row.getResources().getDisplayMetrics().density);
        // The row gets an exact width and an unbounded height, then is laid out, so each button
        // has a real width to compare.
        row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, width, row.getMeasuredHeight());
        for (int id : new int[] {R.id.title_question_content_option_answer, R.id.title_question_content_option_share,
                R.id.title_question_content_option_error, R.id.title_question_content_option_kefu}) {
            TextView button = row.findViewById(id);
            // A button is wide enough when its width covers its text width plus its left and right
            // padding. At density 1 the row is 360 px wide.
            assertTrue(button.getWidth() >= button.getPaint().measureText(button.getText().toString()) + button.getTotalPaddingLeft() + button.getTotalPaddingRight());
        }
        // a VIP's 正确答案 and 解析 each show on the first tap, and the buttons stay
        ConfigManager.Instance(activity).putString("phone", "13800000001");
        SettingConfig.Instance(activity).setVip(1);
        row.findViewById(R.id.title_question_content_option_answer).performClick();
        assertTrue(shown(row, R.id.textview_answer_option_3_answer));
        row.findViewById(R.id.title_question_content_option_expain).performClick();
        assertTrue(shown(row, R.id.textview_answer_option_3_expain));
        assertTrue(((TextView) row.findViewById(R.id.textview_answer_option_3_expain)).getText().toString().contains("正确答案："));
        assertTrue(shown(row, R.id.title_question_content_option_kefu));
    }

    /** Whether the view and every parent up to the row are visible. */
    private static boolean shown(View row, int id) {
        // The walk stops at the row, so the row's own visibility is never checked; a missing id
        // makes findViewById return null and the loop throw.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
