package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes pldb.db, the kaoyan English passages (type 1). */
public class PLDBManager extends DBManager {
	public PLDBManager(Context context) {
		super(context, "pldb.db", "pldb");
	}
}
