/*
 * Pairs a result code, 0 by default, with a list of TypeInfo entries; the list stays null until
 * setInfo is called.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TypeResponse {

    int result_code = 0;
    ArrayList<TypeInfo> info;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public ArrayList<TypeInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<TypeInfo> info) {
        this.info = info;
    }
}
