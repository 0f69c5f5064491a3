package com.telnonix.tiKu.jiaozi.sqlite.cet6;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;
import com.telnonix.tiKu.jiaozi.entity.MyClass;

import java.util.ArrayList;

/**
 * zdb_cet6.db: the home banner cache (banner_class, each row with its course as JSON, so that a
 * start without network shows the last courses) and the favourite words (favorite_word, one row a
 * word).
 */
public class ZDBCet6Helper {
	private final ZDBCet6Manager manager;

	public ZDBCet6Helper(Context context) {
		manager = new ZDBCet6Manager(context);
	}

	/** The cached banners in the order they were saved, each with its course mc. */
	public ArrayList<Banner> getBannerClasses() {
		ArrayList<Banner> list = new ArrayList<>();
		Gson gson = new Gson();
		SQLiteDatabase db = manager.openDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM banner_class ORDER BY pos", null);
			while (c.moveToNext()) {
				Banner b = new Banner();
				b.name = c.getString(c.getColumnIndexOrThrow("name"));
				b.url = c.getString(c.getColumnIndexOrThrow("url"));
				b.imgUrl = c.getString(c.getColumnIndexOrThrow("imgUrl"));
				b.classid = c.getInt(c.getColumnIndexOrThrow("classid"));
				b.type = c.getString(c.getColumnIndexOrThrow("type"));
				b.time = c.getString(c.getColumnIndexOrThrow("time"));
				b.price = c.getString(c.getColumnIndexOrThrow("price"));
				b.number = c.getString(c.getColumnIndexOrThrow("number"));
				b.teachers = c.getString(c.getColumnIndexOrThrow("teachers"));
				b.is_buy = c.getString(c.getColumnIndexOrThrow("is_buy"));
				b.is_free_vip = c.getString(c.getColumnIndexOrThrow("is_free_vip"));
				String mc = c.getString(c.getColumnIndexOrThrow("mc"));
				b.mc = mc == null ? new MyClass() : gson.fromJson(mc, MyClass.class);
				list.add(b);
			}
			c.close();
		} finally {
			manager.closeDatabase();
		}
		return list;
	}

	public void deleteAllBanner() {
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.delete("banner_class", null, null);
		} finally {
			manager.closeDatabase();
		}
	}

	public void saveBannerClass(Banner b) {
		ContentValues values = new ContentValues();
		values.put("name", b.name);
		values.put("url", b.url);
		values.put("imgUrl", b.imgUrl);
		values.put("classid", b.classid);
		values.put("type", b.type);
		values.put("time", b.time);
		values.put("price", b.price);
		values.put("number", b.number);
		values.put("teachers", b.teachers);
		values.put("is_buy", b.is_buy);
		values.put("is_free_vip", b.is_free_vip);
		values.put("mc", b.mc == null ? null : new Gson().toJson(b.mc));
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.insert("banner_class", null, values);
		} finally {
			manager.closeDatabase();
		}
	}

	/** Whether the word is among the favourites. */
	public boolean selectFavoriteWord(String word) {
		SQLiteDatabase db = manager.openDatabase();
		try {
			Cursor c = db.rawQuery("SELECT Word FROM favorite_word WHERE Word=?", new String[]{"" + word});
			boolean found = c.moveToFirst();
			c.close();
			return found;
		} finally {
			manager.closeDatabase();
		}
	}

	/** Saves the word (a second save of the same word replaces the first); false when it fails. */
	public boolean saveFavoriteWord(FavoriteWord w) {
		ContentValues values = new ContentValues();
		values.put("Word", w.Word);
		values.put("userName", w.userName);
		values.put("userId", w.userId);
		values.put("pron", w.pron);
		values.put("ph_am", w.ph_am);
		values.put("ph_am_mp3", w.ph_am_mp3);
		values.put("ph_tts_mp3", w.ph_tts_mp3);
		values.put("def", w.def);
		values.put("audio", w.audio);
		values.put("examples", w.examples);
		values.put("lang", w.lang);
		values.put("CreateDate", w.CreateDate);
		values.put("isCloud", w.isCloud);
		SQLiteDatabase db = manager.openDatabase();
		try {
			return db.insertWithOnConflict("favorite_word", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
		} finally {
			manager.closeDatabase();
		}
	}

	/** Removes the word; false when it was not a favourite. */
	public boolean deleteFavoriteWord(String word) {
		SQLiteDatabase db = manager.openDatabase();
		try {
			return db.delete("favorite_word", "Word=?", new String[]{"" + word}) > 0;
		} finally {
			manager.closeDatabase();
		}
	}

	/** The favourite words of a user, in the order they were saved. */
	public ArrayList<FavoriteWord> getFavoriteWords(String userName) {
		return manager.query(FavoriteWord.class, "SELECT rowid AS id, * FROM favorite_word WHERE userName=? ORDER BY rowid",
				"" + userName);
	}
}
