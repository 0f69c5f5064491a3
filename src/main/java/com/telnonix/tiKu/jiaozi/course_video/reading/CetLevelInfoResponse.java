/*
 * A course or book as shared from AllAppActivity or CourseDetailActivity: id, title, picture and
 * share subtitle.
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

	public void setId(String id) {
		this.id = id;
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

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getshare_subtitle() {
		return share_subtitle;
	}

	public void setshare_subtitle(String share_subtitle) {
		this.share_subtitle = share_subtitle;
	}
}
