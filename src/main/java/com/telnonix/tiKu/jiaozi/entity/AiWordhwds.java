/*
 * Holds one headword string; AiWordsynos keeps a list of these.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordhwds {
    public String w = "w";
}
