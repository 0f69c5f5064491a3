package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes tldb_mba.db. */
public class TLDBMBAManager extends DBManager {
	public TLDBMBAManager(Context context) {
		super(context, "tldb_mba.db", null);
	}
}
