package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes tldbr_cet6.db, the CET-6 reading papers. */
public class TLDBRCet6Manager extends DBManager {
	public TLDBRCet6Manager(Context context) {
		super(context, "tldbr_cet6.db", "tldbr_cet6");
	}
}
