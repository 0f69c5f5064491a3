package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

/**
 * The question records of the subject banks (zdb.db): the chapters a user opened with their start
 * time (test_list), the questions seen with their options (base_question, question_option) and one
 * answer record per question and sitting (answer_record: answer, wrong and favourite flags).
 */
public class ZDBHelper {
	private final ZDBManager manager;

	public ZDBHelper(Context context) {
		manager = new ZDBManager(context);
	}

	/** Keeps the chapter row with its start time (one row per appid, chapter and id). */
	public void updateListTestInfo(TestInfo info) {
		ContentValues values = new ContentValues();
		values.put("appid", info.appid);
		values.put("chapter_parent_id", info.chapter_parent_id);
		values.put("chapter_id", info.chapter_id);
		values.put("id", info.id);
		values.put("title", info.title);
		values.put("isread", info.isread);
		values.put("time", info.time);
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.insertWithOnConflict("test_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			manager.closeDatabase();
		}
	}

	/** Restart of a test: deletes the answer records of its chapter. */
	public void deleteAllBaseTestInfo(TestInfo info) {
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.delete("answer_record", "appid=? AND chapter_id=?",
					new String[]{"" + info.appid, "" + info.chapter_id});
		} finally {
			manager.closeDatabase();
		}
	}

	/** Keeps a question and its options (replacing an earlier copy of the same question). */
	public void saveBaseTestInfo(KaoyanTestInfo q) {
		ContentValues values = new ContentValues();
		values.put("appid", q.appid);
		values.put("question_id", q.question_id);
		values.put("id", q.id);
		values.put("weid", q.weid);
		values.put("chapter_parent_id", q.chapter_parent_id);
		values.put("chapter_id", q.chapter_id);
		values.put("title", q.title);
		values.put("title_img", q.title_img);
		values.put("q_option", q.q_option);
		values.put("answer", q.answer);
		values.put("explain", q.explain);
		values.put("type", q.type);
		values.put("number", q.number);
		values.put("year", q.year);
		values.put("subject_name", q.subject_name);
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.beginTransaction();
			db.insertWithOnConflict("base_question", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			db.delete("question_option", "appid=? AND question_id=?", new String[]{"" + q.appid, "" + q.question_id});
			for (QuestionInfo o : q.q_options) {
				ContentValues ov = new ContentValues();
				ov.put("appid", q.appid);
				ov.put("question_id", q.question_id);
				ov.put("id", o.id);
				ov.put("key", o.key);
				ov.put("value", o.value);
				ov.put("img", o.img);
				ov.put("type", o.type);
				ov.put("isanswer", o.isanswer);
				db.insert("question_option", null, ov);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			manager.closeDatabase();
		}
	}

	/** Keeps the answer record of a question in one sitting (the sitting is the test's time). */
	public void saveTestRecord(KaoyanTestInfo q) {
		ContentValues values = new ContentValues();
		values.put("appid", q.appid);
		values.put("chapter_id", q.chapter_id);
		values.put("question_id", q.question_id);
		values.put("Phone", q.Phone);
		values.put("MyAnswer", q.MyAnswer);
		values.put("time", q.time);
		values.put("is_wrong", q.is_wrong);
		values.put("is_collection", q.is_collection);
		values.put("count", q.count);
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.insertWithOnConflict("answer_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			manager.closeDatabase();
		}
	}

	public ArrayList<KaoyanTestInfo> getBaseTestInfo() {
		return manager.query(KaoyanTestInfo.class, "SELECT * FROM base_question");
	}

	public ArrayList<QuestionInfo> getQuestionTestInfo() {
		return manager.query(QuestionInfo.class, "SELECT * FROM question_option ORDER BY appid, question_id, key");
	}

	/** The answer records marked wrong, oldest first. */
	public ArrayList<KaoyanTestInfo> getWrongTestInfo() {
		return manager.query(KaoyanTestInfo.class, "SELECT * FROM answer_record WHERE is_wrong=1 ORDER BY time, count");
	}

	/** The answer records marked as favourites, oldest first. */
	public ArrayList<KaoyanTestInfo> getCollectionTestInfo() {
		return manager.query(KaoyanTestInfo.class, "SELECT * FROM answer_record WHERE is_collection=1 ORDER BY time, count");
	}
}
