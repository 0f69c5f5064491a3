package com.telnonix.tiKu.jiaozi.entity;

public class DownTest {

	public String packName = "";// 套题包名
	public int titleNum;// 当前套编码 PB_1
	/**
	 * An empty sound means no audio path was given.
	 */
	public String sound = "";// 二三级的音频路径，可空
}
