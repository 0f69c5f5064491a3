/*
 * Serializable record for one evaluation entry; every text field starts as an empty string rather
 * than null, and the star rating is a double starting at 0, so unset values read as blank.
 */
package com.telnonix.tiKu.jiaozi.activity.Courses;

import java.io.Serializable;

public class MyEvaluate implements Serializable {
    public String id="";
    public String phonenumber="";
    public String username="";
    public String classid="";
    public String classcontentid="";
    public String type="";
    public double star=0;
    public String comment="";
    public String userfrom="";
    public String platiform="";
    public String is_valid="";
    public String time_record="";
    public String title="";
    public String phone="";
    public String name="";
    public String des="";
    public String avatar512="";
}
