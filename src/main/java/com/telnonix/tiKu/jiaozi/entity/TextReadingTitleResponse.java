/*
 * Pairs a result code, 0 by default, with a list of TextReadingTitleInfo entries.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TextReadingTitleResponse {

    int result_code = 0;
    /**
     * Null until setInfo runs; getInfo hands back this same list, not a copy.
     */
    ArrayList<TextReadingTitleInfo> info;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public ArrayList<TextReadingTitleInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<TextReadingTitleInfo> info) {
        this.info = info;
    }
}
