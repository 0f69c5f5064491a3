package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes zdb_cet6.db, the home banner cache and the favourite words. */
public class ZDBCet6Manager extends DBManager {
	public ZDBCet6Manager(Context context) {
		super(context, "zdb_cet6.db", "zdb_cet6");
	}
}
