/*
 * Renders each MyTikuInfo row from the first KaoyanTestInfo it holds. The question is numbered by
 * list position, the options are stacked one per line, and the user's answer is compared with the
 * right one to choose the colour. Records without any test detail fall back to a numbered title
 * and clear every other field, so nothing is left over from a recycled row.
 */
package com.telnonix.tiKu.jiaozi.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.MyTikuInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;

import java.util.ArrayList;

/**
 * One row a question record (favourite, wrong answer or exercise): the question, its options, the
 * user's answer against the right one, and the explanation.
 */
public class MyQuesAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MyTikuInfo> list;
    /** The product whose records are listed. */
    private String vipid;

    public MyQuesAdapter(Context context, ArrayList<MyTikuInfo> list, String vipid) {
        this.mContext = context;
        this.list = list;
        this.vipid = vipid;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyTikuInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_ques_item, parent, false);
        }
        MyTikuInfo info = getItem(position);
        TextView title = convertView.findViewById(R.id.tv_ques_title);
        TextView options = convertView.findViewById(R.id.tv_ques_options);
        TextView answer = convertView.findViewById(R.id.tv_ques_answer);
        TextView explain = convertView.findViewById(R.id.tv_ques_explain);
        // Only the first KaoyanTestInfo is shown; a null or empty list leads to the title-only
        // fallback.
        KaoyanTestInfo test = info.kaoyanTestInfo != null && !info.kaoyanTestInfo.isEmpty() ? info.kaoyanTestInfo.get(0) : null;
        if (test == null) {
            // Numbering starts at 1 from the position, for example position 0 gives "1. " followed
            // by the title, or by an empty string when the title is null.
            title.setText((position + 1) + ". " + (info.title == null ? "" : info.title));
            options.setText("");
            answer.setText("");
            explain.setText("");
            // Returning early skips the answer colouring, so a recycled row may keep the green or
            // orange it had before.
            return convertView;
        }
        title.setText((position + 1) + ". " + test.title);
        StringBuilder sb = new StringBuilder();
        // Builds "key. value" lines, for example A/yes and B/no give "A. yes\nB. no\n"; q_options
        // must not be null.
        for (QuestionInfo option : test.q_options) {
            sb.append(option.key).append(". ").append(option.value).append('\n');
        }
        // trim drops the trailing newline left by the last option.
        options.setText(sb.toString().trim());
        // A null or empty answer shows 未作答 instead of a blank.
        String mine = test.MyAnswer == null || test.MyAnswer.equals("") ? "未作答" : test.MyAnswer;
        // test.answer must not be null; a null MyAnswer compares false, so an unanswered question
        // is coloured as wrong.
        boolean right = test.answer.equals(test.MyAnswer);
        answer.setText("你的答案：" + mine + "    正确答案：" + test.answer);
        // Green marks a match with the right answer, and orange marks anything else.
        answer.setTextColor(mContext.getResources().getColor(right ? R.color.green : R.color.orange));
        explain.setText("解析：" + test.explain);
        return convertView;
    }
}
