/*
 * A dictionary entry: the word and its pronunciations with their meanings.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

import java.util.ArrayList;

public class wordDetailResponse {
	public String word_name;
	public ArrayList<SymbolsData> symbols;
}
