/*
 * Serializable titled group of class contents; the list starts as an empty list, so callers can
 * add to it directly.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title = "";

	public ArrayList<ClassContent> classContentList = new ArrayList<ClassContent>();

	public ClassDetail() {
	}

}
