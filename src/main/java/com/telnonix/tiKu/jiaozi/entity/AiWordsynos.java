/*
 * One synonym group: a part-of-speech tag, its meaning and the headwords sharing it.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordsynos {
    public String pos = "vi";
    public ArrayList<AiWordhwds> hwds;
    public String tran = "设计";
}
