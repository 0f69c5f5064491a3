package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

/** The helper of tldb_cet6.db; its screens only create it. */
public class TLDBCet6Helper {
	private final TLDBCet6Manager manager;

	public TLDBCet6Helper(Context context) {
		manager = new TLDBCet6Manager(context);
	}
}
