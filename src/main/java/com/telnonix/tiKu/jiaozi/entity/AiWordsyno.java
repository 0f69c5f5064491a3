/*
 * Labelled group of synonym entries; the list starts null until assigned.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordsyno {
    public String desc = "同近";
    public ArrayList<AiWordsynos> synos;
}
