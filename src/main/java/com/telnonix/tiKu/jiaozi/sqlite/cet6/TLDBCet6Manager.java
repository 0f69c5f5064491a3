/*
 * Opens tldb_cet6.db; the null schema means onCreate runs no asset, so a new file stays empty.
 */
package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes tldb_cet6.db. */
public class TLDBCet6Manager extends DBManager {
	public TLDBCet6Manager(Context context) {
		super(context, "tldb_cet6.db", null);
	}
}
