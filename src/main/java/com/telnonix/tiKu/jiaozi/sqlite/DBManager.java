package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * One of the app's local databases (a file in the databases folder). When the file does not exist
 * yet, the schema asset sqlite/&lt;schema&gt;.sql (tables and their rows, statements ending with ";"
 * at a line end) is run once; a database without schema is only created.
 */
public class DBManager extends SQLiteOpenHelper {
	private final Context mContext;
	private final String mSchema;

	public DBManager(Context context, String name, String schema) {
		super(context.getApplicationContext(), name, null, 1);
		mContext = context.getApplicationContext();
		mSchema = schema;
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	public void closeDatabase() {
		close();
	}

	/**
	 * Runs the query and makes one entity a row: each column goes into the public field of the same
	 * name (int, long or String); NULL columns and columns without a field leave the default.
	 */
	public <T> ArrayList<T> query(Class<T> type, String sql, String... args) {
		ArrayList<T> list = new ArrayList<T>();
		SQLiteDatabase db = openDatabase();
		try {
			Cursor c = db.rawQuery(sql, args);
			while (c.moveToNext()) {
				T item = type.newInstance();
				for (int i = 0; i < c.getColumnCount(); i++) {
					Field f;
					try {
						f = type.getField(c.getColumnName(i));
					} catch (NoSuchFieldException e) {
						continue;
					}
					if (c.isNull(i)) {
						continue;
					}
					if (f.getType() == int.class) {
						f.setInt(item, c.getInt(i));
					} else if (f.getType() == long.class) {
						f.setLong(item, c.getLong(i));
					} else if (f.getType() == String.class) {
						f.set(item, c.getString(i));
					}
				}
				list.add(item);
			}
			c.close();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			closeDatabase();
		}
		return list;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (mSchema == null) {
			return;
		}
		try {
			InputStream in = mContext.getAssets().open("sqlite/" + mSchema + ".sql");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			for (String sql : out.toString("UTF-8").split(";\\s*\n")) {
				if (sql.trim().length() > 0) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("schema sqlite/" + mSchema + ".sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
