/*
 * One word in a level's list; rank is kept as a String, and content starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordwordsInfoResponse {
    public String _id = "595363c38d2c56f42a40bf08";
    public String wordRank = "2";//wordRank当前单词在同级别的单词中的位置
    public String headWord = "project";
    public AiWordcontent content;//当前单词的详细解释
    public String bookId = "CET4luan_1";
}
