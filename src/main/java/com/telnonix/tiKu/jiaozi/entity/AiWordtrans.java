/*
 * One translation entry; every field defaults to an empty string, never null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordtrans {
    public String tranCn = "";
    public String descOther = "";
    public String descCn = "";
    public String pos = "";
    public String tranOther = "";
}
