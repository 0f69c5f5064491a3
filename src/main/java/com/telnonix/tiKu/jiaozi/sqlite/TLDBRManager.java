/*
 * Opens tldbr.db; with a null schema, onCreate creates no tables.
 */
package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.Context;

/** Opens and closes tldbr.db. */
public class TLDBRManager extends DBManager {
	public TLDBRManager(Context context) {
		super(context, "tldbr.db", null);
	}
}
