/*
 * Opens zdbr_cet4.db; the null schema means onCreate runs no asset, so a new file stays empty.
 */
package com.telnonix.tiKu.jiaozi.sqlite.cet4;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

/** Opens and closes zdbr_cet4.db. */
public class ZDBRCet4Manager extends DBManager {
	public ZDBRCet4Manager(Context context) {
		super(context, "zdbr_cet4.db", null);
	}
}
