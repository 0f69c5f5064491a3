/*
 * Shows one question group of a listening paper. loadPaper reads the paper folder's JSON with
 * Gson, and onCreate picks group "index" of section "type". onCreate stamps each answer with the
 * folder name, shares the paper's explanations through DataManager, and hands the answers to a
 * TitleQuestionAdapter. A missing paper, section or group leaves an empty list and shows a
 * download-failed toast. Text chosen inside a row reaches the tp callback, which opens the word
 * card only for letter-only selections and only when the network is up. loadPaper is static and is
 * also used by ListeningTestPaperList.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.TitleQuestionAdapter;
import com.telnonix.tiKu.jiaozi.entity.AnswerAB;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 听力真题详情: the questions of one section group of a listening paper (extras year = paper folder
 * under DataManager.pathRoot, type = section letter A-D, index = group of that section, title),
 * answered in TitleQuestionAdapter rows that play pathRoot/year/Q<n>.mp3.
 */
public class ListeningQuestionDetail extends Activity {

	/**
	 * The paper folder's question file paper.json: per section letter its groups of questions and
	 * the groups' titles, and the paper's explanations.
	 */
	public static class Paper {
		/**
		 * One title per group, keyed by section letter; title i belongs to group i of the same
		 * letter in sections, and ListeningTestPaperList passes that i on as "index".
		 */
		public HashMap<String, ArrayList<String>> titles = new HashMap<String, ArrayList<String>>();
		/**
		 * Per section letter, the list of groups, each group being the questions answered together
		 * on this screen.
		 */
		public HashMap<String, ArrayList<ArrayList<AnswerAB>>> sections = new HashMap<String, ArrayList<ArrayList<AnswerAB>>>();
		public ArrayList<Explain> explains = new ArrayList<Explain>();
	}

	/**
	 * Reads pathRoot/year/paper.json; null when the paper is not there.
	 */
	public static Paper loadPaper(String year) {
		// The folder under DataManager.pathRoot is named by the "year" extra, which is the paper
		// id.
		File file = new File(DataManager.pathRoot + "/" + year + "/paper.json");
		if (!file.exists()) {
			return null;
		}
		try {
			// The file is decoded explicitly as UTF-8 rather than with the platform default
			// charset.
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				return new Gson().fromJson(reader, Paper.class);
			} finally {
				// The finally block closes the reader even when Gson throws on malformed JSON.
				reader.close();
			}
		} catch (Exception e) {
			// A read or parse failure returns null just like a missing file, so callers treat a
			// damaged paper as not yet there.
			e.printStackTrace();
			return null;
		}
	}

	private WordCard wordCard;
	private TitleQuestionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listening_question_detail);
		String title = getIntent().getStringExtra("title");
		String type = getIntent().getStringExtra("type");
		String year = getIntent().getStringExtra("year");
		int index = getIntent().getIntExtra("index", 0);

		Button back = (Button) findViewById(R.id.btn_title_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button titleView = (Button) findViewById(R.id.btn_title);
		titleView.setText(title);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);

		ArrayList<AnswerAB> answers = new ArrayList<AnswerAB>();
		Paper paper = loadPaper(year);
		// The group is used only if the paper loaded, the section letter exists and index is below
		// that section's group count; otherwise answers stays empty.
		if (paper != null && paper.sections.get(type) != null && index < paper.sections.get(type).size()) {
			answers = paper.sections.get(type).get(index);
			for (AnswerAB answer : answers) {
				// Each answer's TestTime is set to the paper folder name.
				answer.TestTime = year;
			}
			DataManager.Instance().explains = paper.explains;
		} else {
			Toast.makeText(this, R.string.notification_download_failed, Toast.LENGTH_SHORT).show();
		}
		StudyRecordInfo recordInfo = new StudyRecordInfo();
		// The record id joins folder, section and group, e.g. folder "p1", section "B", group 2
		// gives "p1B2".
		recordInfo.LessonId = year + type + index;
		// The last argument is true only for section D.
		adapter = new TitleQuestionAdapter(this, answers, type, tp, recordInfo, title, "D".equals(type));
		adapter.title = title;
		((ListView) findViewById(R.id.listening_q_list)).setAdapter(adapter);
	}

	/**
	 * Called by the rows and paragraph views before they open another screen: hides the word card.
	 */
	public void ViewToActivity() {
		// Hides the word card only; nothing else on the screen changes.
		wordCard.setVisibility(View.GONE);
	}

	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectTextEvent(String selectText, String selectSentence, String compnum,
				String compname, String testpart, String testnumber) {
			// Any earlier card is hidden first, so a rejected selection leaves no stale card
			// visible.
			wordCard.setVisibility(View.GONE);
			// matches needs the whole selection to be letters, so "word" passes while "word," does
			// not; an empty selection also passes.
			if (selectText.matches("^[a-zA-Z]*")) {
				if (CheckNetWork.isNetworkAvailable(ListeningQuestionDetail.this)) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(selectText, selectSentence, compnum, compname, testpart, testnumber);
				} else {
					Toast.makeText(ListeningQuestionDetail.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
				}
			} else {
				CustomToast.showToast(ListeningQuestionDetail.this, R.string.play_please_take_the_word, 1000);
			}
		}

		@Override
		public void selectParagraph(int paragraph) {
		}
	};
}
