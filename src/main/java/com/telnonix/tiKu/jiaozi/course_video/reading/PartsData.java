/*
 * The meanings of a word for one part of speech.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

import java.util.List;

public class PartsData {
	public String part;
	public List<String> means;
}
