package com.telnonix.tiKu.jiaozi.entity;

public class VipInfo {
	/**
	 * All fields are Strings defaulting to null, whatever SQL type the comments give.
	 */
	public String id;// bigint primary key auto_increment,
	public String user_id;// bigint,
	public String phone_number;// varchar(20),
	public String start_time;// datetime,
	public String end_time;// datetime,
	public String remark;// varchar(1000),
	public String app;
}
