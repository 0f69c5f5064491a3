/*
 * Lists course categories; each row holds all of its category's courses, drawn one under another.
 */
package com.telnonix.tiKu.jiaozi.adapter.excellentcourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;

import java.util.ArrayList;

/**
 * One row per category (cata) holding its courses, each drawn and opened as in
 * ExcellentCourseAdapter. The list handed to setBanners is kept, not copied.
 */
public class RecoExcellentCourseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before setBanners is called.
     */
    private ArrayList<MyRecoClass> mList = new ArrayList<>();

    public RecoExcellentCourseAdapter(Context context) {
        mContext = context;
    }

    public void setBanners(ArrayList<MyRecoClass> list) {
        mList = list == null ? new ArrayList<MyRecoClass>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MyRecoClass getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reco_course, parent, false);
        }
        MyRecoClass reco = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_reco_cata)).setText(reco.cata);
        LinearLayout classes = (LinearLayout) convertView.findViewById(R.id.ll_reco_classes);
        // A recycled row still holds the previous category's course views, so they are removed
        // first.
        classes.removeAllViews();
        // A throwaway inner adapter is built on each bind. Its getView gets no convertView, so
        // every course view is inflated anew, never recycled, and keeps the inner adapter's tap
        // handler.
        ExcellentCourseAdapter rows = new ExcellentCourseAdapter(mContext);
        // The row uses the category's own list by reference; null gives no courses.
        rows.setBanners(reco.recoClasses);
        for (int i = 0; i < rows.getCount(); i++) {
            classes.addView(rows.getView(i, null, classes));
        }
        return convertView;
    }
}
