/*
 * One related word with its translation, both preset to sample strings.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordwords {
    public String hwd = "accessible";
    public String tran = "可进入的";
}
