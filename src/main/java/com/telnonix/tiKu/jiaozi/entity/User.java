/*
 * The logged-in user (DataManager.user), filled by AccountManager's login.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class User {
	public String userId = "";
	public String userName = "";
	public String phone = "";
}
