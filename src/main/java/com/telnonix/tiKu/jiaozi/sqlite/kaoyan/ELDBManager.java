package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes eldb.db, the kaoyan English passages (type 0). */
public class ELDBManager extends DBManager {
	public ELDBManager(Context context) {
		super(context, "eldb.db", "eldb");
	}
}
