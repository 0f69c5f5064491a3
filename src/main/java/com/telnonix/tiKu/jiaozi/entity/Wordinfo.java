/*
 * Word action record; all fields are Strings that start null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class Wordinfo {

	public String id;
	public String appname;
	public String wordname;
	public String action;
	public String logdate;
	public String version;
	public String memberid;
	public String testpart;
	
}
