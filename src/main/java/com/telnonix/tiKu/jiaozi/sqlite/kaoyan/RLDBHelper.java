package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

/** The passages of rldb.db. */
public class RLDBHelper extends PassageHelper {
	public RLDBHelper(Context context) {
		super(new RLDBManager(context));
	}
}
