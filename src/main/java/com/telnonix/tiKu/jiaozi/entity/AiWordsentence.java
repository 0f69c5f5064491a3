/*
 * Labelled group of example sentences; the list starts null until assigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordsentence {
    public String desc = "例句";
    public ArrayList<AiWordsentences> sentences;
}
