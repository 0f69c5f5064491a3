/*
 * One answer record. Only UserAnswer is initialised, to "", so the other strings start null and
 * the numbers start at 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TestRecord {
	
	public String LessonId; //选择题的id为questionid 听力为title
	public String BeginTime; //uid+时间 unixnow
	public int TestNumber;
	public String uid;
	public String RightAnswer;
	public String UserAnswer; //用户答案
	public int AnswerResult;
	public String TestTime;
	public boolean IsUpload;
	
	public TestRecord(){
		UserAnswer = "";
	}
	
}
