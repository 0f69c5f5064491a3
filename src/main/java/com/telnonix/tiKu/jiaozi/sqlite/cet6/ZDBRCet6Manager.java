package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes zdbr_cet6.db. */
public class ZDBRCet6Manager extends DBManager {
	public ZDBRCet6Manager(Context context) {
		super(context, "zdbr_cet6.db", null);
	}
}
