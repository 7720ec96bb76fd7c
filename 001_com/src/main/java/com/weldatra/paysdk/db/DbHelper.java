/*
 * Opens the SQLite file and defines the user table: an autoincrement _id, a required account and
 * an optional password. An upgrade drops the table and recreates it, so every saved row is lost.
 */
package com.weldatra.paysdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	//创建user表
	@Override
	public void onCreate(SQLiteDatabase sqliteDb) {
		// Logs whether the database passed in is the same object as UserDbAdapter's static db.
		UserDbAdapter.log("onCteate", "   _db==db:"+(sqliteDb == UserDbAdapter.db));
		sqliteDb.execSQL("create table user("
                  +"_id integer primary key autoincrement, "
                  + "account CHAR not null, "
                  + "password CHAR"
                  +");");
	}
    
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDb, int oldVersion, int newVersion) {
		UserDbAdapter.log("onUpgrade", (sqliteDb==UserDbAdapter.db)+"");
		sqliteDb.execSQL("DROP TABLE IF EXISTS user");
		onCreate(sqliteDb);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

}
