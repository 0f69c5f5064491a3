/*
 * Serializable pair of an id and a short name whose default is not empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class MyClassOtherInfo implements Serializable{
    public String id = "";
    public String jiancheng = "六级口语";
}
