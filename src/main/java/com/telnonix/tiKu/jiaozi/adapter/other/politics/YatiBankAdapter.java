package com.telnonix.tiKu.jiaozi.adapter.other.politics;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

/** Chapters of one 冲刺 section: rows that open KaoyanBase with the resume dialog, as NewTestLibFragmentAdapter. */
public class YatiBankAdapter extends NewTestLibFragmentAdapter {
    public YatiBankAdapter(Context context, ArrayList<TestInfo> infos, int width, String chapterParentTitle) {
        super(context, infos, width, chapterParentTitle);
    }
}
