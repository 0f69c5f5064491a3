/*
 * Serializable purchase record linking a user and phone number to a class id; all fields start
 * empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class ClassPaid implements Serializable {
	public String id = "";
	public String user_id = "";
	public String phone_number = "";
	public String class_id = "";
	public String is_buy = "";

	public ClassPaid() {
	}

}
