/*
 * Holds one sentence of a text with its translation and analysis; strings start null and Timing
 * starts at 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TextTwo {
    public String SenIndex ;
    public String Sentence ;
    public String Translate ;
    public String Analyse ;
    public int Timing ;
    public String Sound ;
    public String WordCount ;
    public String TextName ;
    public String TextNum ;
    public String UnitNumber ;
}
