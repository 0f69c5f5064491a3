/*
 * Level progress plus the word list for the current level; the list starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordinfoResponse {
    public int currentLevel = 1;//当前学习到的等级
    public int topLevel = 1;//总的等级
    public ArrayList<AiWordwordsInfoResponse> wordsInfo;//当前等级所拥有的单词
}
