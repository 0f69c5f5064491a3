/*
 * One line of a listening transcript, with its timing, index and number kept as strings. The
 * constructor sets all fourteen fields to "" so none of them reads as null on a fresh instance.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TextListenInfo {
    public String id;
    public String titletime;
    public String number;
    public String numberindex;
    /**
     * Stored as text, so it must be converted before any time arithmetic.
     */
    public String timing;
    public String sentence;
    public String sentencecn;
    public String vipflg;
    public String sound;
    public String sex;
    public String is_valid;
    public String date_recorded;
    public String app;
    public String order;

    public TextListenInfo(){
        this.id = "";
        this.titletime = "";
        this.number = "";
        this.numberindex = "";
        this.timing = "";
        this.sentence = "";
        this.sentencecn = "";
        this.vipflg = "";
        this.sound = "";
        this.sex = "";
        this.is_valid = "";
        this.date_recorded = "";
        this.app = "";
        this.order = "";
    }
}
