package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

/** The sections of the 冲刺押题 series: the same rows and taps as MoreQuestionBankAdapter. */
public class YatiQuestionBankAdapter extends MoreQuestionBankAdapter {
    public YatiQuestionBankAdapter(Context context, ArrayList<TestInfo> list) {
        super(context, list);
    }
}
