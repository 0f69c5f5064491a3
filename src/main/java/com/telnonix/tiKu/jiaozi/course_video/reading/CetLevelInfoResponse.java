/*
 * A course or book as shared from AllAppActivity: id, title, picture and share subtitle.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

public class CetLevelInfoResponse {
	private String id = "";
	private String title = "";
	private String imgurl = "";
	private String share_subtitle = "";

	public CetLevelInfoResponse() {
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getshare_subtitle() {
		return share_subtitle;
	}
}
