/*
 * An English saying with its Chinese text and an id, initialised to 0 and empty strings.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class Saying {

	public int id;
	public String English;
	public String Chinese;
	
	public Saying(){
		id = 0;
		English = "";
		Chinese = "";
	}
}
