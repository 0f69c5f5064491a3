/*
 * Groups courses under one category label that has a non-empty default.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyRecoClass implements Serializable {
    public String cata = "免费公开课";
    public ArrayList<MyClass> recoClasses;

    /**
     * Creates the list here so callers can add to it without a null check.
     */
    public MyRecoClass() {
        this.recoClasses = new ArrayList<MyClass>();
    }

}
