/*
 * Test name with a completion flag and progress, initialised to "", false and 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class TestItem {

	public String TestName;
	
	public boolean isCompilete;
	
	public int progress;
	
	public TestItem(){
		TestName = "";
		isCompilete = false;
		progress = 0;
	}

}
