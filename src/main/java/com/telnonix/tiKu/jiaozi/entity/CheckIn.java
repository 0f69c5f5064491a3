/*
 * Serializable sign-in record for one phone number: a day count, today's 0/1 flag, recent-week
 * info and location strings, which stay null until assigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class CheckIn implements Serializable {

	public int id;
	public String create_time;
	public String update_time;
	public String phone_number;
	public int days;
	public String infos;//存储最近一周的签到情况
	public String date;
	public int today;//今天是否签到，0：没签，1：有签
	public String app;
	public String platform;
	public String longitude;
	public String latitude;
	public String location;
	public String userfrom;

	public CheckIn() {
	}
}
