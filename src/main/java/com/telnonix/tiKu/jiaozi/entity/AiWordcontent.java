/*
 * Wrapper carrying a single word entry; the field starts null until assigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordcontent {
    public AiWordword word;//存储当前单词的word
}
