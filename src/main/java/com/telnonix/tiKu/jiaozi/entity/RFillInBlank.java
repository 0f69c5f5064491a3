/*
 * Fill-in-the-blank explanation record. The constructor sets every field to null explicitly, so
 * each one needs a check before use.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class RFillInBlank {

	public String year;
	public String title;
	public String original; //questioncn
	public String word; //wordres
	public String explanation;//resolvecn
	public String translation; //answercn

	public RFillInBlank(){
		year = null;
		title = null;
		original = null;
		word = null;
		explanation = null;
		translation = null;
	}
}
