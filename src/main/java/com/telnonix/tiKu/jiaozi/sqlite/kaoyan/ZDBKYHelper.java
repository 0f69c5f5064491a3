package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

/** The helper of zdb_ky.db; its screens only create it. */
public class ZDBKYHelper {
	private final ZDBKYManager manager;

	public ZDBKYHelper(Context context) {
		manager = new ZDBKYManager(context);
	}
}
