/*
 * Turns a list of courses into list rows. A tap opens the course detail screen, passing the course
 * and where it was tapped.
 */
package com.telnonix.tiKu.jiaozi.adapter.excellentcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.MyClass;

import java.util.ArrayList;

/**
 * One row per course (image, title, teachers, price, learners). A tap opens CourseDetailActivity
 * with the course in the bundle under SpeakingApplication.NEWTYPE_INFO_KEY. The list handed to
 * setBanners is kept, not copied, so callers change it and call notifyDataSetChanged.
 */
public class ExcellentCourseAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * Starts empty so getCount works before setBanners; it is protected so subclasses such as
     * MyPaidClassAdapter share it.
     */
    protected ArrayList<MyClass> mList = new ArrayList<>();

    public ExcellentCourseAdapter(Context context) {
        mContext = context;
    }

    public void setBanners(ArrayList<MyClass> list) {
        // A null argument becomes an empty list, which shows zero rows.
        mList = list == null ? new ArrayList<MyClass>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MyClass getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, and every field below is set on each call, so a recycled row keeps
        // nothing of its old course.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false);
        }
        // Price text: is_buy "1" shows 已购买. Otherwise a price of "0" or "0.01" shows 免费, and a
        // price of "199" shows ¥199.
        final MyClass mc = mList.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_course_img);
        // Cancelling first keeps a slow load started for this view's previous course from landing
        // on the new one. The placeholder stays when imgurl is empty.
        Picasso.get().cancelRequest(iv);
        iv.setImageResource(R.drawable.img_default);
        if (!TextUtils.isEmpty(mc.imgurl)) {
            Picasso.get().load(mc.imgurl).into(iv);
        }
        ((TextView) convertView.findViewById(R.id.tv_course_title)).setText(mc.title);
        ((TextView) convertView.findViewById(R.id.tv_course_teachers)).setText(mc.teachers);
        ((TextView) convertView.findViewById(R.id.tv_course_price)).setText(
                "1".equals(mc.is_buy) ? "已购买" : ("0.01".equals(mc.price) || "0".equals(mc.price) ? "免费" : "¥" + mc.price));
        ((TextView) convertView.findViewById(R.id.tv_course_number)).setText(mc.sales + "人已学");
        // The listener is replaced on each bind, so it captures this row's course and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // Allows starting from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY, mc);
                intent.putExtras(bundle);
                // Tells the detail screen the calling screen's class name and the row, e.g.
                // "List_3" for the fourth row.
                intent.putExtra("from_page_code", mContext.getClass().getSimpleName());
                intent.putExtra("from_position_code", "List_" + position);
                intent.putExtra("fission_data", mc.fission_data);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
