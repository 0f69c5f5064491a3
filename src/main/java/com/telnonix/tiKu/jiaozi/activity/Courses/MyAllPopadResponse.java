/*
 * Response wrapper pairing an int result code, 0 by default, with a single MyAllPopadInfo payload
 * in info.
 */
package com.telnonix.tiKu.jiaozi.activity.Courses;

public class MyAllPopadResponse {
    int result_code=0;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public MyAllPopadInfo info;
}
