/*
 * One score entry; the constructor sets its strings to "" and its numbers to 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class Score {

	public String TestTime;
	public int TestType;
	public int Score;
	public String AddTime;

	public Score(){
		TestTime = "";
		TestType = 0;
		Score = 0;
		AddTime = "";
	}
}
