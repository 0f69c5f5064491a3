/*
 * Passes every argument unchanged to the CET reading adapter and adds nothing of its own, so each
 * construction also rebuilds DataManager.explains from DataManager.rExplains through the parent's
 * constructor.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.util.ArrayList;

/**
 * The kaoyan reading passages' question rows, as the CET ones.
 */
public class TitleQuestionTwoRAdapter extends com.telnonix.tiKu.jiaozi.adapter.other.TitleQuestionTwoRAdapter {

	public TitleQuestionTwoRAdapter(Context context, ArrayList<Answer> list, String packname,
			TextPageSelectTextCallBack tpstCallBack, StudyRecordInfo StudyInfo, String tp, boolean issectiond) {
		super(context, list, packname, tpstCallBack, StudyInfo, tp, issectiond);
	}
}
