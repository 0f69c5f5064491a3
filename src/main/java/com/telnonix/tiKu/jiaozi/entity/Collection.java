package com.telnonix.tiKu.jiaozi.entity;

public class Collection {
	public String TestTime = "";// 真题套题时间，如：2005年12月 CET4
	/**
	 * The default 0 matches none of the listed test types.
	 */
	public int TestType = 0;// 测试类型,1:CET4 3:CET6 2:职称英语C 4:MBA 5:研究生
	public int Number = 0;// 测试题号,二三级就是单元号
	public String AddTime = "";// 收藏的时间
	public boolean isDelete = false;
}
