/*
 * Lists TitleInfo entries in test_in2 rows. Each title is shown with "A卷" replaced by "英语一" and
 * "B卷" by "英语二", and its text color follows the entry's show flag. The number, time and progress
 * fields are hidden. Data comes from the constructor or setBanners, and testList is public, so
 * callers can read or modify the entries directly. The two helper methods compute download
 * percentages and minute/second text in the same way as in TestAdapter.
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
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;

import java.util.ArrayList;

public class TestInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    public ArrayList<TitleInfo> testList;
    public boolean[] show = new boolean[100];


    public TestInfoAdapter(Context context, ArrayList<TitleInfo> list) {

        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = list;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged so the rows are rebuilt with the new titles
     * and colors.
     */
    public void setBanners(final ArrayList<TitleInfo> banners) {
        testList = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public Object getItem(int arg0) {

            // There is no range check; positions outside the list throw IndexOutOfBoundsException.
            return testList.get(arg0);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * This field is shared across getView calls and refers only to the row being bound in the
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

        TitleInfo titleInfo = testList.get(position);
        // Both replace calls act on every occurrence; for example, "2010年A卷" becomes "2010年英语一".
        // TitleName is dereferenced, so it is expected to be non-null.
        String s = titleInfo.TitleName.replace("A卷","英语一").replace("B卷","英语二");
        viewHolder.testType.setText(s);

        // true gives tab_uncheck_font and false gives fragment_text. Both branches set a color, so
        // a recycled row never keeps the previous item's color.
        if(titleInfo.show) {
            viewHolder.testType.setTextColor(mContext.getResources().getColor(R.color.tab_uncheck_font));
        }
        else {
            viewHolder.testType.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }

        // testName and testType2 are neither filled nor hidden here, so they keep whatever
        // visibility the inflated test_in2 row gives them.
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
     * Returns 0 when fileSize is -1, otherwise downSize*100/fileSize truncated; for example, 512
     * of 2,048 gives 25. fileSize must be nonzero on this path.
     */
    public int getProgressValue(long fileSize, long downSize) {

        if (fileSize == -1) {
            return 0;
        } else {
            return (int)(downSize * 100 / fileSize);
        }
    }

    /**
     * For example, 61 gives "1分1秒" and 45 gives "45秒"; seconds are not zero-padded.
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
