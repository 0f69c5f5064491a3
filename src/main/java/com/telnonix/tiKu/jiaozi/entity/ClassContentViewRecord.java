/*
 * Serializable record of a user viewing a class, with every field, including times, kept as a
 * String that starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class ClassContentViewRecord implements Serializable {
	public String id;
	public String phone_number;
	public String class_id;
	public String class_name;
	public String class_sub_name;
	public String title;
	public String times;
	public String time_record;

	public ClassContentViewRecord() {
	}
}
