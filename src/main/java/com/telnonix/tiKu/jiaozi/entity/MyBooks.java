/*
 * Serializable record for one book or listening item. Every text field defaults to an empty
 * string, so readers get "" rather than null unless a field is assigned null. Two booleans and the
 * integer level hold display state.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class MyBooks implements Serializable {
    /**
     * Fixed at 100 so that serialized instances do not depend on an ID computed from the fields,
     * as long as this value stays unchanged.
     */
    private static final long serialVersionUID = 100L;
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String des = "";
    public String price = "";
    public String org_price = "";
    public String desurl = "";
    public String payurl = "";
    public String banner = "";
    public String fristbanner = "";
    public String number = "";
    public String imgurl = "";
    public String sales = "";
    public String like = "";
    public String comment = "";
    public String is_buy = "";

    public String type = "";
    public String order = "";
    //对应allbooks表 这张表是记录该用户下的所有数据的
    public String is_valid = "";
    public String end_time = "";

    //我的听力 我的听力是在该数据上新建的表 其中id为我的听力的id 所以为了统一性，这里添加两个字段来记录
    public String name = "";
    public String bookId = "";
    public String bookPayId = "";
    public String booktype = ""; //booktag
    public String booktypetitle = "";
    public String source ="";
    public String url = ""; //desurl

    public String progress = "";
    public String is_hide = ""; //用于我的听力中的显示隐藏
    public String creat_time = ""; //用于我的听力中的创建时间

    /**
     * Both flags start false and are never set by this class; the code that uses it sets them.
     */
    public boolean showitem = false;
    public boolean isread = false;

    //用书可以分为多级
    public int level = 1;

}
