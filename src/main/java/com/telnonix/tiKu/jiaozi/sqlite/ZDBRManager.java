/*
 * Opens zdbr.db; with a null schema, onCreate creates no tables.
 */
package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.Context;

/** Opens and closes zdbr.db. */
public class ZDBRManager extends DBManager {
	public ZDBRManager(Context context) {
		super(context, "zdbr.db", null);
	}
}
