/*
 * Saved-word record combining a database id and cloud flag with the word, pronunciations, audio
 * strings, definition and examples; the symbols list and userId start null, while most strings
 * start empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import com.telnonix.tiKu.jiaozi.course_video.reading.SymbolsData;

import java.util.ArrayList;

public class FavoriteWord {
	public int id;// 数据库id
	public int isCloud;// 是否是云端数据
	public String userId;// 用户id
	public String userName = "";// User_name
	public String Word = "";// word
	public String pron = "";// 音标
	public String ph_am_mp3 = "";
	public String ph_am = "";
	public String ph_tts_mp3 = "";
	public String def = "";// 释义
	public String CreateDate = "";// 添加时间
	public String examples = "";// 例句原文
	public ArrayList<SymbolsData> symbols;// 音标信息
	public String audio = "";// 音频
	public String lang = "";
}
