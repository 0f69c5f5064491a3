/*
 * Lists plain strings in test_in2 rows. Each string is shown in the testType TextView and the
 * row's other fields are hidden. A string is rewritten as "第 N 题" with ".mp3" removed when it
 * contains neither the value SPUtils returns for "qundes", nor the value for "adTitle", nor the
 * character 第. The list comes from the constructor or from setBanners. Two helpers turn a download
 * into a percentage and a count of seconds into minute and second text.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.util.ArrayList;

public class TestAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> testList;
    public boolean[] show = new boolean[100];


    public TestAdapter(Context context, ArrayList<String> list) {

        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = list;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged so the widget asks for its rows again.
     */
    public void setBanners(final ArrayList<String> banners) {
        testList = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public Object getItem(int arg0) {

            // There is no range check; an out-of-range position throws IndexOutOfBoundsException.
            return testList.get(arg0);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * This field is shared by all getView calls and is only valid for the row being bound in the
     * current call.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.test_in2, null);
            viewHolder = new ViewHolder();

            viewHolder.testName = (TextView) convertView.findViewById(R.id.test_name);
            viewHolder.testType2= (TextView) convertView.findViewById(R.id.test_type2);
            viewHolder.testType= (TextView) convertView.findViewById(R.id.test_type);
            viewHolder.testTime = (TextView) convertView.findViewById(R.id.test_time);
            viewHolder.testNumber= (TextView) convertView.findViewById(R.id.test_number);
            viewHolder.testprogess= (TextView) convertView.findViewById(R.id.tv_progess);
            viewHolder.linearLayout= (LinearLayout) convertView.findViewById(R.id.ll_progess);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null element into the text "null" instead of throwing.
        String s = "" + testList.get(position);
        // plain file names are shown as "第 N 题"; group/ad titles and already-labelled items stay as they are
        String qunDes = SPUtils.getQunDes("qundes","");
        String adTitle = SPUtils.getPrefString("adTitle","");
        if ((qunDes.isEmpty() || !s.contains(qunDes)) && (adTitle.isEmpty() || !s.contains(adTitle)) && !s.contains("第"))
        {
            // For example, "12.mp3" becomes "第 12 题". replace removes every occurrence of ".mp3",
            // not only a trailing one.
            s = "第 "+ s.replace(".mp3","") +" 题";
        }

        // testName and testType2 get the same text but are hidden just below, so testType is the
        // only visible label.
        viewHolder.testType.setText(s);
        viewHolder.testName.setText(s);
        viewHolder.testType.setText(s);
        viewHolder.testType2.setText(s);

        // Visibility is set on every bind, so a recycled row never keeps one of these fields
        // shown.
        viewHolder.testType2.setVisibility(View.GONE);
        viewHolder.testName.setVisibility(View.GONE);
        viewHolder.testNumber.setVisibility(View.GONE);
        viewHolder.testTime.setVisibility(View.GONE);
        viewHolder.linearLayout.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        public TextView testName,testType2,testType,testprogess;
        public TextView testTime,testNumber;
        public LinearLayout linearLayout;
    }

    /**
     * Gives the percentage downloaded, truncated: a fileSize of -1 returns 0, otherwise the result
     * is downSize*100/fileSize in long arithmetic. For example, 3,000 of 12,000 gives 25. fileSize
     * must not be 0 on this path, and a downSize larger than fileSize gives more than 100.
     */
    public int getProgressValue(long fileSize, long downSize) {

        if (fileSize == -1) {
            return 0;
        } else {
            return (int)(downSize * 100 / fileSize);
        }
    }

    /**
     * For example, 125 gives "2分5秒" and 59 gives "59秒". The minutes part appears only when at
     * least 60 seconds are given, and seconds are not zero-padded.
     */
    public  String transTime(int time){
        String str = "";
        int minute = time/60;
        int second = time%60;
        if (minute > 0) {
            str = ""+minute+"分"+second+"秒";
        } else {
            str = ""+second+"秒";
        }

        return str;
    }
}
