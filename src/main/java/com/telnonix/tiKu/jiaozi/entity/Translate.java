/*
 * Serializable record for one translation exercise, holding the English text, its translation,
 * comments and paper details; every field is a String that starts empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class Translate implements Serializable {
    public String id = "";
    public String compnum = "";// 编号
    public String senindex = "";// 第N题的补全内容
    public String compname = "";// 试卷名称
    public String text = "";// 英文
    public String text_cn = "";// 翻译
    public String comment = "";// 中文解析
    public String question = "";// 题目
    public String titlename = "";// 文章标题
    public String categoryid = "";// 选项
    public String categoryname = "";// 选项对错
    public String imagename = "";
    /**
     * Stored as a String, so the 0, 1 and 3 codes must be compared as text.
     */
    public String is_valid = "";// 错题本 0=>未添加，1=>已添加，3=>不要考虑
    public String date_recorded = "";
    public String app = "";
    public String order = "";
    public String wechaturl = "";
}
