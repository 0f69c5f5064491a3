/*
 * Pairs a result code, 0 by default, with a list of TextReadingInfo entries; the list stays null
 * until setInfo is called.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TextReadingResponse {

    int result_code = 0;
    ArrayList<TextReadingInfo> info;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public ArrayList<TextReadingInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<TextReadingInfo> info) {
        this.info = info;
    }
}
