package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

/** The passages of eldb.db. */
public class ELDBHelper extends PassageHelper {
	public ELDBHelper(Context context) {
		super(new ELDBManager(context));
	}
}
