/*
 * Response wrapper that pairs a TextListenInfo list with an integer result code. The list starts
 * null and the code starts at 0 until their setters run.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TextListenResponse {
    ArrayList<TextListenInfo> info;
    int result_code = 0;

    public int getResult_code() {
        return result_code;
    }
    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }
    public ArrayList<TextListenInfo> getInfo() {
        return info;
    }
    public void setInfo(ArrayList<TextListenInfo> info) {
        this.info = info;
    }
}
