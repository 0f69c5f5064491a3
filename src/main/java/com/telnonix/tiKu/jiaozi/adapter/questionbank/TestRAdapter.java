/*
 * Lets TestInfoAdapter build and fill each row, then rewrites only the test_type label. Real
 * passages show a label made from the paper and the passage number, while the negative marker
 * values select fixed labels for the three extra rows.
 */
package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.TestInfoAdapter;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;

import java.util.ArrayList;

/**
 * 六级阅读篇章列表：篇章行显示“试卷-第N篇”，列表末尾的标记行(PartType -3/-1/-2)显示公众号、QQ群、推荐课程。
 */
public class TestRAdapter extends TestInfoAdapter {

    public TestRAdapter(Context context, ArrayList<TitleInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent does the inflating and recycling; the view it returns is changed in place.
        View view = super.getView(position, convertView, parent);
        TitleInfo titleInfo = testList.get(position);
        TextView testType = (TextView) view.findViewById(R.id.test_type);
        // The negative PartType values are markers and never passage numbers, so they are checked
        // before the general case.
        if (titleInfo.PartType == -3) {
            testType.setText("关注微信公众号");
        } else if (titleInfo.PartType == -1) {
            testType.setText("加入QQ群");
        } else if (titleInfo.PartType == -2) {
            testType.setText("推荐课程");
        } else {
            // For example, PackName "2019-06" and PartType 2 give "2019-06-第2篇".
            testType.setText(titleInfo.PackName + "-第" + titleInfo.PartType + "篇");
        }
        return view;
    }
}
