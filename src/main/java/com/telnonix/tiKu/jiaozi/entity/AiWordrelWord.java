/*
 * Labelled group of related-word entries, each grouped by part of speech in AiWordrels.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordrelWord {
    public String desc = "";
    public ArrayList<AiWordrels> rels;
}
