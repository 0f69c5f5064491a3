/*
 * Serializable record of a favorited word with its definition and pronunciation.
 */
package com.telnonix.tiKu.jiaozi.entity;

import com.telnonix.tiKu.jiaozi.course_video.reading.SymbolsData;

import java.io.Serializable;
import java.util.ArrayList;

public class WordFavInfo implements Serializable {
    public String id;
    public String phone_number;
    public String userfrom;
    public String word;
    public String testpart;
    public String def;
    public String time_record;
    public String is_fav;
    public String platform;
    //星火
    public ArrayList<SymbolsData> symbols;
    public String pron;
    public String audio;
    //有道的发音
    public String lang = "";
    public String ph_am_mp3 = "";
    public String ph_am = "";
    public String ph_tts_mp3 = "";
}
