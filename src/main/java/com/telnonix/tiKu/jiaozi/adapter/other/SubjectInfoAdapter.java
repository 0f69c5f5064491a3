/*
 * Adapts an ArrayList of SubjectInfo to a list widget using subject_item_layout rows. The list is
 * given at construction and can be swapped with setBanners, which also makes the widget redraw.
 * getView inflates a row once and keeps its TextView in a ViewHolder stored as the view's tag.
 * changedButtonStatic paints any given TextView in one of two colors according to a selection
 * flag.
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
import com.telnonix.tiKu.jiaozi.entity.SubjectInfo;

import java.util.ArrayList;

public class SubjectInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This field is public and is read directly by getCount and getItem, so it must not be null
     * while the adapter is attached.
     */
    public ArrayList<SubjectInfo> testList;


    public SubjectInfoAdapter(Context context, ArrayList<SubjectInfo> list) {

        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = list;
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged, so the widget asks getCount again and
     * rebuilds its visible rows.
     */
    public void setBanners(final ArrayList<SubjectInfo> banners) {
        testList = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    /**
     * There is no range check: a position outside 0..size-1 makes the ArrayList throw
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        return testList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * This single field is shared by every getView call and holds only the holder of the row
     * currently being bound, so it is meaningful only inside one call.
     */
    private ViewHolder viewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.subject_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_subject.setText(testList.get(position).name);
        changedButtonStatic(viewHolder.tv_subject, testList.get(position).bSelected);
        return convertView;
    }

    /**
     * Selection is shown only by background color: true gives main_color and false gives
     * gray_btn_bg_pressed_color, applied to whichever TextView the caller passes in.
     */
    public  void changedButtonStatic(TextView textView, boolean isSelect)
    {
        if(isSelect) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
        }
        else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_btn_bg_pressed_color));
        }
    }

    class ViewHolder {
        public LinearLayout ll_subject01,ll_subject02,ll_subject03,ll_subject04,ll_subject05;
        public TextView tv_subject01,tv_subject02,tv_subject03,tv_subject04,tv_subject05;
        public TextView tv_subject06,tv_subject07,tv_subject08,tv_subject09,tv_subject10;
        public TextView tv_subject11,tv_subject12,tv_subject13,tv_subject14,tv_subject15;

        public TextView tv_subject;
    }
}
