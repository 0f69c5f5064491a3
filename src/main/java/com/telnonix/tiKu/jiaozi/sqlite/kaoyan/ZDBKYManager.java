package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes zdb_ky.db. */
public class ZDBKYManager extends DBManager {
	public ZDBKYManager(Context context) {
		super(context, "zdb_ky.db", null);
	}
}
