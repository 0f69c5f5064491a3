/*
 * One test set's key, labels, size text and directory path, all starting empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class DelDataInfo {
	public String TestTime = "";// 表中的TestTime,存在myexplain表中
	public String strTimeChn = "";
	public String strSize = "";
	public String dirPath = "";
}
