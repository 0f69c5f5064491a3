package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.AnswerTwo;
import com.telnonix.tiKu.jiaozi.entity.ExplainTwo;
import com.telnonix.tiKu.jiaozi.entity.RExplain;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TextTwo;
import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

import java.util.ArrayList;

/**
 * A kaoyan passage database (ELDB, PLDB, RLDB share the tables): the sentences (text), questions
 * (answer) and explanation (explain) of one text, by unit ("Unit 1") and text ("Text 1"). A text's
 * sentences carry its title number (TitleNum), which keys its sentences and courses on the server.
 */
public class PassageHelper {
	private final DBManager manager;

	PassageHelper(DBManager manager) {
		this.manager = manager;
	}

	public ArrayList<TextTwo> geTexts(String unit, String textNum) {
		return manager.query(TextTwo.class, "SELECT * FROM text WHERE UnitNumber=? AND TextNum=? ORDER BY CAST(SenIndex AS INTEGER)",
				"" + unit, "" + textNum);
	}

	public ArrayList<AnswerTwo> getAnswers(String unit, String textNum) {
		return manager.query(AnswerTwo.class, "SELECT * FROM answer WHERE UnitNumber=? AND TextNum=? ORDER BY QuesIndex",
				"" + unit, "" + textNum);
	}

	public ArrayList<ExplainTwo> getExplains(String unit, String textNum) {
		return manager.query(ExplainTwo.class, "SELECT * FROM explain WHERE UnitNumber=? AND TextNum=?",
				"" + unit, "" + textNum);
	}

	/** The text's sentences, questions and per-question explanations as the past-paper screen (KaoyanTitleBase) reads them. */
	public ArrayList<Text> getTitleTexts(String unit, String textNum) {
		return manager.query(Text.class, "SELECT *, Translate AS SentenceCN, TextName AS TitleName, TitleNum AS sTitleNum FROM text WHERE UnitNumber=? AND TextNum=? ORDER BY CAST(SenIndex AS INTEGER)",
				"" + unit, "" + textNum);
	}

	public ArrayList<Answer> getTitleAnswers(String unit, String textNum) {
		return manager.query(Answer.class, "SELECT * FROM answer WHERE UnitNumber=? AND TextNum=? ORDER BY QuesIndex", "" + unit, "" + textNum);
	}

	public ArrayList<RExplain> getTitleExplains(String unit, String textNum) {
		return manager.query(RExplain.class, "SELECT QuesIndex, SentenceAnalyse AS Explain FROM answer WHERE UnitNumber=? AND TextNum=? ORDER BY QuesIndex",
				"" + unit, "" + textNum);
	}
}
