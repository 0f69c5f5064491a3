/*
 * Paragraph-matching explanation record. The constructor sets all seven string fields to null, so
 * each field must be checked for null before it is used.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class RParaMatch {

    public String year;
    public String title;
    public String original;
    public String explanation;
    public String translation;
    //格式为"ABDE " A-J（10个段落）
    public String question;
    //格式为 "ABDE "  填空为1 不填空为0
    public String answer;

    public RParaMatch(){
        year = null;
        title = null;
        original = null;
        explanation = null;
        translation = null;
        question = null;
        answer = null;
    }
}
