/*
 * One pronunciation of a dictionary entry: phonetics, audio links and the meanings by part of
 * speech.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

import java.util.ArrayList;

public class SymbolsData {
	public String ph_en;
	public String ph_am;
	public String ph_en_mp3;
	public String ph_am_mp3;
	public String ph_tts_mp3;
	public ArrayList<PartsData> parts;
}
