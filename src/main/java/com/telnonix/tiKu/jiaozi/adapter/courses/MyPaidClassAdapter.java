package com.telnonix.tiKu.jiaozi.adapter.courses;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;

/**
 * Rows of the bought courses in MyClassActivity's tabs: the same row and tap as the course list.
 */
public class MyPaidClassAdapter extends ExcellentCourseAdapter {

    public MyPaidClassAdapter(Context context) {
        super(context);
    }
}
