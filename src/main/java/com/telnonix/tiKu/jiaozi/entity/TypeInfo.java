/*
 * Holds one type entry as public Strings starting empty, including numeric-looking values such as
 * price, nums and display_order, which callers must parse themselves.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TypeInfo {
    public String id = "";
    public String weid = "";
    public String vipid = "";
    public String name = "";
    public String pid = "";
    public String gpid = "";
    public String nums = "";
    public String price = "";
    public String status = "";
    public String notdetail = "";
    public String is_student = "";
    public String istatus = "";
    public String createtime = "";
    public String display_order = "";
}
