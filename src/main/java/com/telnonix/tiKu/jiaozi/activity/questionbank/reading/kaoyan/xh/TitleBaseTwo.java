/*
 * Shows one passage and its questions, with two tabs that flip a ViewFlipper between pane 0 and
 * pane 1. onCreate gives textTwoList to the Subtitle2SynView. It then converts each AnswerTwo into
 * an Answer for TitleQuestionAdapter and an Explain, and publishes the Explains as
 * DataManager.explains. Picks are made on the Answer objects the adapter holds, and onPause copies
 * MyAnswer back onto the matching AnswerTwo by position. Word selections from both panes arrive at
 * tp, which opens the WordCard for English words.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.xh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.TitleQuestionAdapter;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.AnswerTwo;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.Subtitle2SynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.util.ArrayList;

/**
 * 150篇真题详情: one text of TestTwo (extras position, type, title) from DataManager.textTwoList,
 * anwserTwoList and explainTwos. Pane 0 holds the questions, pane 1 the passage in a
 * Subtitle2SynView. A picked option is kept in the AnswerTwo's MyAnswer.
 */
public class TitleBaseTwo extends Activity {

	private ViewFlipper container;
	private WordCard wordCard;
	private TitleQuestionAdapter adapter;
	private ArrayList<AnswerTwo> answerTwos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_base_two);
		// The title extra supplies the header text, the text page's attributes and the study
		// record's LessonId.
		String title = getIntent().getStringExtra("title");
		((Button) findViewById(R.id.btn_title)).setText(title);
		findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		container = (ViewFlipper) findViewById(R.id.title_base_container);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		TextView questionTab = (TextView) findViewById(R.id.btn_download);
		TextView textTab = (TextView) findViewById(R.id.btn_downloading);
		questionTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				container.setDisplayedChild(0);
			}
		});
		textTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				container.setDisplayedChild(1);
			}
		});

		Subtitle2SynView textPage = (Subtitle2SynView) findViewById(R.id.title_t_textpage);
		textPage.setTextList(DataManager.Instance().textTwoList);
		textPage.setTpstcb(tp);
		// The position extra, defaulting to 0, is passed as a string.
		textPage.AttributeSet(title, title, "kaoyanreading_150_text", "" + getIntent().getIntExtra("position", 0));
		textPage.initSubtitleSum();

		answerTwos = DataManager.Instance().anwserTwoList;
		ArrayList<Answer> answers = new ArrayList<Answer>();
		ArrayList<Explain> explains = new ArrayList<Explain>();
		// A null anwserTwoList leaves both lists empty, and the adapter then shows no questions.
		for (int i = 0; answerTwos != null && i < answerTwos.size(); i++) {
			AnswerTwo two = answerTwos.get(i);
			Answer answer = new Answer();
			answer.QuesIndex = two.QuesIndex;
			answer.QuesText = two.QuesText;
			answer.IsSingle = two.IsSingle;
			answer.Answer = two.Answer;
			answer.AnswerText = two.AnswerText;
			answer.AnswerNum = two.AnswerNum;
			answer.Sound = two.Sound;
			// Copying MyAnswer means earlier picks show again when this screen is reopened.
			answer.MyAnswer = two.MyAnswer;
			answers.add(answer);
			Explain explain = new Explain();
			explain.QuesIndex = "" + two.QuesIndex;
			// A null SentenceAnalyse becomes "", so no Explain holds null text.
			explain.Explain = two.SentenceAnalyse == null ? "" : two.SentenceAnalyse;
			explains.add(explain);
		}
		// Replaces the shared DataManager.explains with this passage's explanations.
		DataManager.Instance().explains = explains;
		StudyRecordInfo recordInfo = new StudyRecordInfo();
		recordInfo.LessonId = title;
		adapter = new TitleQuestionAdapter(this, answers, "", tp, recordInfo, "", false);
		((ListView) findViewById(R.id.title_q_list)).setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs entries by position and stops at the end of the shorter list, so picks survive in
		// anwserTwoList after this screen is left.
		for (int i = 0; answerTwos != null && i < answerTwos.size() && i < adapter.answerList.size(); i++) {
			answerTwos.get(i).MyAnswer = adapter.answerList.get(i).MyAnswer;
		}
	}

	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectTextEvent(String selectText, String selectSentence, String compnum,
				String compname, String testpart, String testnumber) {
			// The card is hidden first, so a selection that isn't a word leaves no old card
			// showing.
			wordCard.setVisibility(View.GONE);
			// Only a selection made entirely of Latin letters is looked up, and only when online.
			// Anything else shows a toast asking for a word.
			if (selectText.matches("^[a-zA-Z]*")) {
				if (CheckNetWork.isNetworkAvailable(TitleBaseTwo.this)) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(selectText, selectSentence, compnum, compname, testpart, testnumber);
				} else {
					Toast.makeText(TitleBaseTwo.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
				}
			} else {
				CustomToast.showToast(TitleBaseTwo.this, R.string.play_please_take_the_word, 1000);
			}
		}

		@Override
		public void selectParagraph(int paragraph) {
		}
	};
}
