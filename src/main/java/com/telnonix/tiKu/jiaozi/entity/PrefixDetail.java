/*
 * Pairs a prefix and its meaning text with a word list that the constructor creates empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PrefixDetail implements  Serializable {

    public String prefix;
    public String indicate;
    public ArrayList<String> words;

    public PrefixDetail(){
        words = new ArrayList<String>();
    }
}
