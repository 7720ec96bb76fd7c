/*
 * Stores and reads user rows in the "user" table. open must run before any other call, since every
 * query uses the static db it sets. Passwords are encrypted with PasswordCipher on insert and
 * decrypted on read.
 */
package com.weldatra.paysdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.paysdk.utils.PasswordCipher;

public class UserDbAdapter {

	private final Context context;

	private DbHelper dbHelper;


	/**
	 * Static, so every adapter shares one connection, and close on any adapter closes it for all.
	 */
	static SQLiteDatabase db;

	public UserDbAdapter(Context context) {
		this.context = context;

	}

	//打开数据库
	public void open() {
		//创建与数据库的连接器DbHelper对象
		dbHelper = new DbHelper(context, "sdk.db", null, 1);
		// Falls back to a read-only handle when a writable one fails, so later inserts fail and
		// return -1.
		try {
			//获取一个可对数据库进行读写操作的实例
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			//获取可读取数据库的实例
			db = dbHelper.getReadableDatabase();
		}
	}

	//关闭数据库
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	//log,给log加个Tag,利于定位输出
	public static void log(String pre, String msg) {
		Log.i("DBAdapter", pre + msg);
	}

	//插入一条记录并返回行号
	public long insert(UserRecord userRecord) {
		//set参数
		ContentValues values = new ContentValues();
		// An empty account is left out, which breaks the table's not-null rule, so the insert
		// yields -1.
		if (!TextUtils.isEmpty(userRecord.account)) {
			values.put("account", userRecord.account);
		}
		if (!TextUtils.isEmpty(userRecord.password)) {
			values.put("password", PasswordCipher.encrypt(context, userRecord.password));
		}
		//执行insert并获取返回值
		long rowIndex;
		try {
			rowIndex = db.insert("user", null, values);
		} catch (Exception e) {
			e.printStackTrace();
			rowIndex = -1;
		}

		return rowIndex;
	}

	//删除一条记录
	public long delete(String account) {
		// Returns the number of rows deleted; 0 when no row has that account.
		return db.delete("user", "account = ?", new String[]{account});//删除account是account的记录
	}

	//将记录cursor转化为记录数组
	private UserRecord[] toRecords(Cursor cursor) {
		if (cursor == null) return null;
		int count = cursor.getCount();
		if (count == 0) { cursor.close(); return null; }

		if (!cursor.moveToFirst()) { cursor.close(); return null; }

		UserRecord[] records = new UserRecord[count];
		for (int i = 0; i < count; i++) {
			UserRecord userRecord = new UserRecord();

			// Column 0 is _id, because both queries list "_id" first.
			userRecord.id = cursor.getInt(0);
			userRecord.account = cursor.getString(cursor.getColumnIndex("account"));
			userRecord.password = cursor.getString(cursor.getColumnIndex("password"));
			userRecord.password = PasswordCipher.decrypt(context, userRecord.password);
			records[i] = userRecord;

			cursor.moveToNext();
		}
		cursor.close();
		return records;
	}

	//通过account寻找记录
	public UserRecord findByAccount(String account) {
		// account is not unique, so with duplicates only the first returned row is used.
		UserRecord[] records = toRecords(
                db.query("user", new String[]{"_id", "account", "password"}, "account = ?", new String[]{account}, null, null, null));
		return (records != null && records.length != 0) ? records[0] : null;
	}

	//查找所有记录
	public UserRecord[] queryAll() {
		Cursor cursor = null;
		// If the query throws, cursor stays null and the result is null.
		try {
			cursor = db.query("user", new String[]{"_id", "account", "password"}, null, null, null,
                    null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return toRecords(cursor);
	}
}
