/*
 * Plain data holder for one text-reading title entry; string fields start empty and isfree starts
 * false.
 */
package com.telnonix.tiKu.jiaozi.entity;

//课文音频Info
public class TextReadingTitleInfo {

    public String id = "";
    public String num = "";
    public String name = "";
    public String years = "";
    public String mp3 = "";
    public String analysis = "";
    public String translate = "";
    public String word = "";
    public boolean isfree = false;
    public String app = "";
    public String order = "";
}
