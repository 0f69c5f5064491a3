/*
 * Tree node for a subject. list holds child SubjectInfo nodes and is created empty; the
 * constructor also sets the strings to "" and bSelected to false.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class SubjectInfo {
	
	public String id;
	public String weid;
	public String psid;
	public String name;
	public String sid;
	public boolean bSelected;
	public String order;
	public ArrayList<SubjectInfo> list;
	
	public SubjectInfo(){
		id = "";
		weid = "";
		psid = "";
		name = "";
		sid = "";
		bSelected = false;
		order = "";
		list = new ArrayList<SubjectInfo>();
	}

}
