/*
 * Element type of DataManager.mClassDataInfo; no caller reads its members.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

public class ClassDataInfo {
}
