/*
 * Explanation for one question. The constructor sets most strings to "" but leaves PartType,
 * QuesIndex and TitleNum null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class RExplain {
	
	public String PartType;
	public String TestTime;
	public String TestType;
	public String Number;
	
	public String QuesIndex;
	
	public String TitleNum;
	
	public String Keys;
	public String Explain;
	public String Knowledge;
	
	public RExplain(){
		TestTime = "";
		TestType = "";
		Number = "";
		Keys = "";
		Explain = "";
		Knowledge = "";
	}

    /**
     * Joins Keys, Explain and Knowledge with blank lines between them; a field reassigned to null
     * would print as "null".
     */
    public String toString() {
        return Keys+"\n\n"+Explain+"\n\n"+Knowledge;
    }
}
