/*
 * One word record: headword, id, study status and detailed content, which starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordword {
    public AiWordcontentDetils content;
    public String wordHead = "project";
    public String wordId = "CET4luan_1_2";
    public String studystatus = "buyongbei";//此参数如果传入buyongbei则是不用背
}
