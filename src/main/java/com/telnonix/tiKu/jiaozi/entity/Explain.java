package com.telnonix.tiKu.jiaozi.entity;

public class Explain {

	public String TestTime = "";// 记录当前解析是属于那一套的。如：2005年1月三级B卷PB_1
	public int TestType = 0;// 考试类型,1:CET4 3:CET6 2:职称英语C 4:MBA 5:研究生
	public String PartType = "";// 三级的大题类型
	public int TitleNum = 0;// 第几套题，如第1套
	public int Number = 0;// 测试题号
	public String Keys = "";// 关键字
	public String Explain = "";// 选项解析
	public String Knowledge = "";// 知识点补充
	public String QuesIndex = "";
	public String sound = "";

	/**
	 * Joins with blank lines even when a part is empty. For example, Keys "a", Explain "" and
	 * Knowledge "c" give "a\n\n\n\nc".
	 */
	@Override
	public String toString() {
		return Keys + "\n\n" + Explain + "\n\n" + Knowledge;
	}
}
