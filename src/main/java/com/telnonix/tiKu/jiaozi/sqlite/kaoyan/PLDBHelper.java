package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

/** The passages of pldb.db. */
public class PLDBHelper extends PassageHelper {
	public PLDBHelper(Context context) {
		super(new PLDBManager(context));
	}
}
