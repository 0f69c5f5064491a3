/*
 * Binds each TestInfo of a caller-owned list to a politis_testlib_in row showing its title and
 * question count, and turns the row into a link to that section's chapters. The list is held by
 * reference and has no setter, so a caller that changes it must call notifyDataSetChanged itself.
 */
package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.YatiListBankActivity;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

/**
 * Rows of the sections of a practice series (强化1000题 / 冲刺押题); a tap opens the section's
 * chapters in YatiListBankActivity.
 */
public class MoreQuestionBankAdapter extends BaseAdapter {
    /**
     * Protected so that subclasses such as YatiQuestionBankAdapter can reach the host context.
     */
    protected Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TestInfo> testList;

    public MoreQuestionBankAdapter(Context context, ArrayList<TestInfo> list) {
        mContext = context;
        // The inflater is made once here and reused for every row that is not recycled.
        mInflater = LayoutInflater.from(context);
        testList = list;
    }

    @Override
    public int getCount() {
        // testList must not be null, because the size is read without a check.
        return testList.size();
    }

    @Override
    public Object getItem(int position) {
        return testList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent makes the root's layout_* attributes from the XML have
            // no effect, so the row takes the list's default sizing.
            convertView = mInflater.inflate(R.layout.politis_testlib_in, null);
        }
        final TestInfo info = testList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.title);
        ((TextView) convertView.findViewById(R.id.tv_tixing)).setText(info.number == null ? "" : info.number + "题");
        // The listener is set again on every bind, so a recycled row opens the section it now
        // shows and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YatiListBankActivity.class);
                // Only the chapter id and title are passed on; the section's other TestInfo fields
                // do not reach the next screen.
                intent.putExtra("chapterid", info.chapter_id);
                intent.putExtra("title", info.title);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
