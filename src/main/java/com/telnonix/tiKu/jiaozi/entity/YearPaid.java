/*
 * Pairs a year with a paid value, both Strings starting null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class YearPaid {
	public String year;//年份
	public String paid;//付费
}
