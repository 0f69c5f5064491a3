/*
 * Plain data holder for one sentence of a text-reading item; every field is a public String that
 * starts empty rather than null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TextReadingInfo {

    public String id = "";
    public String testtype = "";
    public String parttype = "";
    public String titlenum = "";
    public String titlename = "";
    public String senindex = "";
    public String sentence = "";
    public String sentenceCN = "";
    public String timing = "";
    public String sound = "";
    public String app = "";
    public String order = "";
}
