/*
 * Related words sharing one part-of-speech tag; the word list starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordrels {
    public ArrayList<AiWordwords> words;
    public String pos = "adj";
}
