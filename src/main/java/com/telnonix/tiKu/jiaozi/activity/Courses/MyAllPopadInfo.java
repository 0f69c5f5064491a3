/*
 * Serializable holder grouping three ad lists: popup entries as MyPopadInfo, and screen and banner
 * entries as MainBitmapInfoResponse, each null until assigned.
 */
package com.telnonix.tiKu.jiaozi.activity.Courses;

import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class MyAllPopadInfo implements Serializable {
    public ArrayList<MyPopadInfo> popad;
    public ArrayList<MainBitmapInfoResponse> screen;
    public ArrayList<MainBitmapInfoResponse> banner;
}
