/*
 * One answer option of a question. The constructor sets every string to "" and keystate to false,
 * so readers never see null unless a field is reassigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class QuestionInfo {
	
	public String id;
	public String question_id;
	public String img;
	public String value;
	public String key;
	public String type;
	public String isanswer;
	public String appid;
	public boolean keystate;


	/**
	 * img-图片
	 * selcet-单选
	 */
	
	public QuestionInfo(){
		this.id = "";
		this.question_id = "";
		this.img = "";
		this.value = "";
		this.key = "";
		this.type = "";
		this.isanswer = "";
		this.appid = "";
		this.keystate = false;

	}
}
