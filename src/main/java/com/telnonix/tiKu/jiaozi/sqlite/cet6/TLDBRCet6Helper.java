package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.RExplain;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.RParaMatch;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;

import java.util.ArrayList;

/**
 * The CET-6 reading papers (tldbr_cet6.db): the passages of each paper (titleinfo), their
 * sentences (text), questions (answer) and explanations (explain), all by TitleNum; the banked
 * cloze (fillinblank) and the paragraph matching (paramatch) of a paper by its key "yyyymmNN".
 */
public class TLDBRCet6Helper {
	private final TLDBRCet6Manager manager;

	public TLDBRCet6Helper(Context context) {
		manager = new TLDBRCet6Manager(context);
	}

	/** Every passage, paper by paper. */
	public ArrayList<TitleInfo> getTitleInfos() {
		return manager.query(TitleInfo.class, "SELECT * FROM titleinfo ORDER BY year DESC, TitleNum");
	}

	public ArrayList<Answer> getAnswers(int titleNum) {
		return manager.query(Answer.class, "SELECT * FROM answer WHERE TitleNum=? ORDER BY QuesIndex", "" + titleNum);
	}

	public ArrayList<Text> geTexts(int titleNum) {
		ArrayList<Text> list = manager.query(Text.class, "SELECT * FROM text WHERE TitleNum=? ORDER BY SenIndex", "" + titleNum);
		for (Text t : list) {
			t.sTitleNum = "" + t.TitleNum;
		}
		return list;
	}

	public ArrayList<RExplain> getExplains(int titleNum) {
		return manager.query(RExplain.class, "SELECT * FROM explain WHERE TitleNum=? ORDER BY CAST(QuesIndex AS INTEGER)", "" + titleNum);
	}

	/** The banked cloze of the paper, or null when there is none. */
	public RFillInBlank getfllinblank(String year) {
		ArrayList<RFillInBlank> list = manager.query(RFillInBlank.class, "SELECT * FROM fillinblank WHERE year=?", "" + year);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The paragraph matching of the paper, or null when there is none. */
	public RParaMatch getparamatch(String year) {
		ArrayList<RParaMatch> list = manager.query(RParaMatch.class, "SELECT * FROM paramatch WHERE year=?", "" + year);
		return list.isEmpty() ? null : list.get(0);
	}
}
