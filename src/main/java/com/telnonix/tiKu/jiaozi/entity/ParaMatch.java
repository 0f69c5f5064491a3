/*
 * One blank or paragraph-matching item holding the question, both answers, an explanation, an
 * index and a status.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class ParaMatch {

    public String question = "";
    public String answer = "";
    /**
     * Starts as placeholder text rather than "", so an unanswered item still shows something.
     */
    public String myanswer = "无";
    public String explain = "";

    //用于填空题和段落匹配中的填空个数和对应
    public int questionId = 0;


    /**
     * 0-未作答
     * 1-正确
     * 2-错误
     */
    public int status = 0;


}
