/*
 * One picture of the start screen or the carousel: image, link, title, type ("url" or "class")
 * and the course it opens.
 */
package com.telnonix.tiKu.jiaozi.bean;

import java.io.Serializable;

public class MainBitmapInfoResponse implements Serializable {
	private String img = "";
	private String imgurl = "";
	private String title = "";
	private String type = "";
	private String url = "";
	private String classid = "";

	public String getImg() {
		return img;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getClassid() {
		return classid;
	}
}
