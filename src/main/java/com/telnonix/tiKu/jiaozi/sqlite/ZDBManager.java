package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.Context;

/** Opens and closes zdb.db, the question records of the subject banks. */
public class ZDBManager extends DBManager {
	public ZDBManager(Context context) {
		super(context, "zdb.db", "zdb");
	}
}
