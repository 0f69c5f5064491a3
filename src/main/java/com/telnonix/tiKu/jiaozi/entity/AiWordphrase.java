/*
 * Labelled group of phrases; the label string is preset and the list starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordphrase {
    public String desc = "短语";
    public ArrayList<AiWordphrases> phrases;
}
