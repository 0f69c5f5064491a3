/*
 * Response wrapper holding an int result code, 0 by default, and a list of MyPopadInfo entries in
 * info, null until assigned.
 */
package com.telnonix.tiKu.jiaozi.activity.Courses;

import java.util.ArrayList;

public class MyPopadResponse {
    int result_code=0;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public ArrayList<MyPopadInfo> info;
}
