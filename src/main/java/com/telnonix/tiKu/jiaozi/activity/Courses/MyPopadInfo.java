/*
 * Serializable record for one popup ad entry; all thirteen fields, including the times, order and
 * validity flag, are Strings that start empty rather than null.
 */
package com.telnonix.tiKu.jiaozi.activity.Courses;

import java.io.Serializable;

public class MyPopadInfo implements Serializable{
    public String ad_id="";
    public String title="";
    public String des="";
    public String img="";
    public String url="";
    public String classid="";
    public String start_time="";
    public String end_time="";
    public String type="";
    public String is_valid="";
    public String date_recorded="";
    public String app="";
    public String order="";

}
