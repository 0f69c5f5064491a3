/*
 * Element type of DataManager.detailListInfoResponses; no caller reads its members.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

public class CetLevelDetailInfoResponse {
}
