package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes rldb.db, the kaoyan English passages (type 2). */
public class RLDBManager extends DBManager {
	public RLDBManager(Context context) {
		super(context, "rldb.db", "rldb");
	}
}
