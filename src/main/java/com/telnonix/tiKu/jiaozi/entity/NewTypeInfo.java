/*
 * Serializable item with title, description, image, type, date and URL strings, all null until
 * assigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class NewTypeInfo implements Serializable {
	
	public String id;
	public String Title;
	public String Des;
	public String Imgurl;
	
	public String Type;
	
	public String Date;
	
	public String Img;
	
	public String Url;
	
}
