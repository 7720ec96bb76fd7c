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
	public void onCreate(SQLiteDatabase _db) {
		UserDbAdapter.log("onCteate", "   _db==db:"+(_db == UserDbAdapter.db));
		_db.execSQL("create table user("
                  +"_id integer primary key autoincrement, "
                  + "account CHAR not null, "
                  + "password CHAR"
                  +");");
	}
    
	@Override
	public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
		UserDbAdapter.log("onUpgrade", (_db==UserDbAdapter.db)+"");
		_db.execSQL("DROP TABLE IF EXISTS user");
		onCreate(_db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

}
