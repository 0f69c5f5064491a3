package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

/**
 * Every field is a string and starts null, including the Type, App and Order codes.
 */
public class MediaInfo implements Serializable {
	public String id;
	public String Title;
	public String subTitle;
	public String Des;
	public String Img;
	
	public String Url;
	//0-url 1-cetone 2-cettwo 3,4-voa 5-news
	public String Type;
	
	//0-exercise 1-exam5 2-exam6 3-mp3 4-video 5-pic
	public String App;
	
	public String Date;
	
	public String Order;

	public String Valid;
}
