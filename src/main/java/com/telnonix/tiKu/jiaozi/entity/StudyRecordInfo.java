/*
 * One study-session record to be reported, with device, lesson and time strings left null. The
 * constructor only sets IsUpload to false.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class StudyRecordInfo {
    public String uid;
    public String Device;
    public String DeviceId;
    public String LessonId;
    public String TestNumber;
    public String Lesson;
    public String BeginTime;
    public String EndTime;
    public String EndFlg;
    public String IP;

    public String appId;
    public String appName;
    public String updateTime;

    public boolean IsUpload;

    public StudyRecordInfo(){
    	this.IsUpload = false;
    }

}
