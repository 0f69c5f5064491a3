/*
 * Response wrapper that carries two lists of MyBooks and an integer result code, which is read and
 * written through its getter and setter.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class MyAiWordResponse {
    public ArrayList<MyBooks> info;
    public ArrayList<MyBooks> title;
    /**
     * Starts at 0 and changes only when setResult_code assigns it.
     */
    int result_code = 0;

    public int getResult_code() {
        return result_code;
    }
    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }
}
