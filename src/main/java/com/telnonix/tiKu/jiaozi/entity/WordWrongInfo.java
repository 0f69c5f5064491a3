/*
 * Serializable record tying a user and title to a word and its wordcn text; fields start null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class WordWrongInfo implements Serializable {
    public String user_id;
    public String phone_number;
    public String title;
    public String word;
    public String wordcn;

}
