/*
 * Binds a list of TitleInfo entries to list rows. Each row's layout is inflated once, and its
 * child views are cached in a ViewHolder stored as the view's tag. A row shows only the rewritten
 * title, coloured by the entry's show flag, and its count, time and progress views are hidden.
 * setBanners swaps the list and refreshes the rows, and two helpers build a percentage and a
 * minutes-and-seconds label.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.kaoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;

import java.util.ArrayList;

public class KaoyanZhentiTestInfoAdapter extends BaseAdapter {
    public ArrayList<TitleInfo> testList;
    public boolean[] show = new boolean[100];
    private Context mContext;
    private LayoutInflater mInflater;

    public KaoyanZhentiTestInfoAdapter(Context context, ArrayList<TitleInfo> data) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = data;
    }

    /**
     * Replaces the backing list reference and notifies observers, so the list view calls getCount
     * and getView again against the new data.
     */
    public void setBanners(ArrayList<TitleInfo> banners) {
        testList = banners;
        notifyDataSetChanged();
    }

    public int getCount() {
        return testList.size();
    }

    public Object getItem(int position) {
        return testList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared across getView calls and overwritten on each one, so it only ever refers to the
     * holder of the row currently being bound.
     */
    private ViewHolder viewHolder;

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.kaoyan_zhenti_test_in, null);
            viewHolder = new ViewHolder();
            viewHolder.testName = (TextView) convertView.findViewById(R.id.test_name);
            viewHolder.testType2 = (TextView) convertView.findViewById(R.id.test_type2);
            viewHolder.testType = (TextView) convertView.findViewById(R.id.test_type);
            viewHolder.testTime = (TextView) convertView.findViewById(R.id.test_time);
            viewHolder.testNumber = (TextView) convertView.findViewById(R.id.test_number);
            viewHolder.testprogess = (TextView) convertView.findViewById(R.id.tv_progess);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_progess);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TitleInfo titleInfo = testList.get(position);
        // Rewrites the paper labels for display, so a title such as "2010年A卷" is shown as
        // "2010年英语一".
        String titleName = titleInfo.TitleName.replace("A卷","英语一").replace("B卷","英语二");
        viewHolder.testType.setText(titleName);
        if(titleInfo.show){
            viewHolder.testType.setTextColor(mContext.getResources().getColor(R.color.tab_uncheck_font));
        }else{
            viewHolder.testType.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }
        // These views are hidden on every bind, so a recycled row never shows them.
        viewHolder.testNumber.setVisibility(View.GONE);
        viewHolder.testTime.setVisibility(View.GONE);
        viewHolder.linearLayout.setVisibility(View.GONE);
        return convertView;
    }

    // A size of -1 means the total is unknown
    public int getProgressValue(long size, long dSize) {
        if (size == -1) {
            return 0;
        } else {
            // Integer percentage of dSize over size: for example, dSize 512 and size 2048 give 25.
            // A size of 0 throws ArithmeticException.
            long p = ((dSize * 100 / size));
            return (int) p;
        }
    }

    public String transTime(int time) {
        // For example, 125 seconds gives minute 2 and second 5, formatted as "2分5秒", while 45
        // gives only "45秒".
        int minute = time / 60;
        int second = time % 60;
        String remindTime = "";
        if (minute > 0) {
            remindTime = minute + "分" + second + "秒";
        } else {
            remindTime = second + "秒";
        }
        return remindTime;
    }

    class ViewHolder {
        public TextView testName;
        public TextView testType;
        public TextView testType2;
        public TextView testTime;
        public TextView testNumber;
        public LinearLayout linearLayout;
        public TextView testprogess;
    }
}
