/*
 * Serializable message record; id and maxid start at zero, and the other fields start null or
 * false.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import java.io.Serializable;

public class MyMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id = 0;
	public String title;
	public String url;
	public int maxid = 0;
	public String type;
	public boolean show;
}
