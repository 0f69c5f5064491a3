package com.telnonix.tiKu.jiaozi.activity.questionbank.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FBAnswerActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.KaoyanTitleBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.MatchingDetail;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
        ViewGroup column = (ViewGroup) ((ViewGroup) synView).getChildAt(0);
        return ((TextView) column.getChildAt(0)).getText().toString();
    }

    @Test
    public void kaoyanPassageShowsSentencesAndQuestionsAndKeepsTheAnswer() {
        TitleInfo title = new TitleInfo();
        title.TitleName = "2020 Text 1";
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

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), KaoyanTitleBase.class)
                .putExtra("position", 0).putExtra("year", "2020").putExtra("title", "2020 Text 1");
        KaoyanTitleBase activity = Robolectric.buildActivity(KaoyanTitleBase.class, intent).setup().get();

        assertTrue(firstParagraph(activity.findViewById(R.id.title_t_textpage)).contains("studied the ocean"));
        ListView questions = activity.findViewById(R.id.title_q_list);
        ListAdapter adapter = questions.getAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, questions);
        row.findViewById(R.id.title_question_content_option_A).performClick();
        assertEquals("A", DataManager.Instance().anwserList.get(0).MyAnswer);
    }

    @Test
    public void matchingFillsABlankAndTheAnswerScreenMarksIt() {
        RFillInBlank passage = new RFillInBlank();
        passage.original = "The first idea was ___ to all.++The second was ___ in time.";
        DataManager.Instance().rfillInBlank = passage;
        DataManager.Instance().rfillAnwserList = new ArrayList<Answer>();
        DataManager.Instance().rfillAnwserList.add(question(41, "A"));
        DataManager.Instance().rfillAnwserList.add(question(42, "B"));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchingDetail.class)
                .putExtra("year", "2020").putExtra("title", "2020新题型");
        MatchingDetail activity = Robolectric.buildActivity(MatchingDetail.class, intent).setup().get();
        ViewGroup options = activity.findViewById(R.id.ll_matching_options);
        options.getChildAt(0).performClick(); // blank 41: "A.apparent", right
        assertTrue(firstParagraph(activity.findViewById(R.id.current_fb_original)).contains("apparent"));

        activity.findViewById(R.id.ll_fb_answer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        FBAnswerActivity answers = Robolectric.buildActivity(FBAnswerActivity.class, next).setup().get();
        TextView first = answers.findViewById(R.id.tv_my_ans26);
        TextView second = answers.findViewById(R.id.tv_my_ans27);
        assertEquals(activity.getResources().getColor(R.color.green), first.getCurrentTextColor());
        assertEquals(Color.RED, second.getCurrentTextColor()); // blank 42 left unanswered
    }

    @Test
    public void listeningSectionShowsItsQuestionsAndPlaysTheQuestionFile() throws Exception {
        File paper = new File(folder.getRoot(), "201512");
        paper.mkdirs();
        FileWriter writer = new FileWriter(new File(paper, "paper.json"));
        writer.write("{\"titles\":{\"A\":[\"Conversation One\"]},\"sections\":{\"A\":[["
                + "{\"Number\":1,\"Question\":\"Why is the man late?\",\"AnswerA\":\"Traffic\",\"AnswerB\":\"Rain\","
                + "\"AnswerC\":\"Work\",\"AnswerD\":\"Illness\",\"Answer\":\"A\"},"
                + "{\"Number\":2,\"Question\":\"Where will they go?\",\"AnswerA\":\"Home\",\"AnswerB\":\"Park\","
                + "\"AnswerC\":\"Office\",\"AnswerD\":\"Cinema\",\"Answer\":\"D\"}]]},\"explains\":[]}");
        writer.close();
        DataManager.pathRoot = folder.getRoot().getAbsolutePath();
        String q1 = DataManager.pathRoot + "/201512/Q1.mp3";
        new File(q1).createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(q1), new ShadowMediaPlayer.MediaInfo(1000, 0));
        final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListeningQuestionDetail.class)
                .putExtra("title", "Conversation One").putExtra("index", 0).putExtra("type", "A").putExtra("year", "201512");
        ListeningQuestionDetail activity = Robolectric.buildActivity(ListeningQuestionDetail.class, intent).setup().get();
        ListView questions = activity.findViewById(R.id.listening_q_list);
        assertEquals(2, questions.getAdapter().getCount());
        View row = questions.getAdapter().getView(0, null, questions);
        assertTrue(((TextView) row.findViewById(R.id.title_question_title)).getText().toString().contains("Why is the man late?"));
        row.findViewById(R.id.title_question_content_sound_switch).performClick();
        assertEquals(DataSource.toDataSource(q1), players.get(players.size() - 1).getDataSource());
    }
}
