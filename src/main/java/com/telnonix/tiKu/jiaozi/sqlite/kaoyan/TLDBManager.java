package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes tldb.db. */
public class TLDBManager extends DBManager {
	public TLDBManager(Context context) {
		super(context, "tldb.db", null);
	}
}
