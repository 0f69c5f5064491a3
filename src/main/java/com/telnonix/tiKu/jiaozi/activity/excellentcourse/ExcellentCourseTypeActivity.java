package com.telnonix.tiKu.jiaozi.activity.excellentcourse;

import com.telnonix.tiKu.jiaozi.activity.fragment.excellent.MyExcellentActivity;

/**
 * Courses of one type (ext "type"), titled with DataManager.FragmentTitleName: the same screen
 * as MyExcellentActivity.
 */
public class ExcellentCourseTypeActivity extends MyExcellentActivity {
}
