package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.RExplain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.util.ArrayList;

/**
 * The reading passages' question rows: kaoyan.TitleQuestionAdapter, whose explanations come from
 * the list the passage loaders fill, DataManager.rExplains. They are handed to the rows under the
 * name the rows read, DataManager.explains. Only the explanation text is handed over: the rows let
 * Keys and Knowledge, when set, stand in place of it.
 */
public class TitleQuestionTwoRAdapter extends com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.TitleQuestionAdapter {

	public TitleQuestionTwoRAdapter(Context context, ArrayList<Answer> list, String packname,
			TextPageSelectTextCallBack tpstCallBack, StudyRecordInfo StudyInfo, String tp, boolean issectiond) {
		super(context, list, packname, tpstCallBack, StudyInfo, tp, issectiond);
		handOverExplains();
	}

	/** Hands the explanations of DataManager.rExplains to the rows, also when a screen moves to another passage. */
	public static void handOverExplains() {
		ArrayList<Explain> explains = new ArrayList<Explain>();
		for (RExplain rExplain : DataManager.Instance().rExplains) {
			Explain explain = new Explain();
			explain.QuesIndex = rExplain.QuesIndex + "";
			explain.Explain = rExplain.Explain;
			explain.TestTime = rExplain.TestTime;
			explain.PartType = rExplain.PartType;
			explains.add(explain);
		}
		DataManager.Instance().explains = explains;
	}
}
