package com.telnonix.tiKu.jiaozi.sqlite.kaoyan;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.sqlite.DBManager;

import java.util.ArrayList;

/** Opens and closes tldb.db: the kaoyan 新题型 items (fillinblank, one a paper year). */
public class TLDBManager extends DBManager {
	public TLDBManager(Context context) {
		super(context, "tldb.db", "tldb");
	}

	/** Every 新题型 item, newest year first (MatchingDetail reads one as DataManager.rfillInBlank). */
	public ArrayList<RFillInBlank> getFillInBlanks() {
		return query(RFillInBlank.class, "SELECT * FROM fillinblank ORDER BY year DESC");
	}
}
