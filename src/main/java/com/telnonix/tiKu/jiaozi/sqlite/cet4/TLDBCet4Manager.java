/*
 * Opens tldb_cet4.db; the null schema means onCreate runs no asset, so a new file stays empty.
 */
package com.telnonix.tiKu.jiaozi.sqlite.cet4;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes tldb_cet4.db. */
public class TLDBCet4Manager extends DBManager {
	public TLDBCet4Manager(Context context) {
		super(context, "tldb_cet4.db", null);
	}
}
