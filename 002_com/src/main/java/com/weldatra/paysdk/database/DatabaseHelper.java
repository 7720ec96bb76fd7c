/*
 * Defines the SDK's SQLite schema: onCreate builds a user table of accounts and passwords and a
 * tb_commonquesstion table of question ids, titles and descriptions. onUpgrade drops both tables
 * and calls onCreate to build them again.
 */
package com.weldatra.paysdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{

	// Creates a helper object to assist with database creation.
	public DatabaseHelper(Context context, String databaseName, CursorFactory factory, int version)
	{
		super(context, databaseName, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// account is the only required user column, so a row can hold a null password.
		db.execSQL("create table user(_id integer primary key autoincrement, "
				+ "account CHAR not null, " + "password CHAR);");

        db.execSQL("create table tb_commonquesstion (key_id integer primary key autoincrement,"
                + "key_cqid VARCHAR not null,"
                + "key_title VARCHAR ,"
                + "key_description VARCHAR" + ");");
	}

	/**
	 * Any version change drops both tables, so stored accounts and questions are lost rather than
	 * migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
        // 删除数据库表
        db.execSQL("DROP TABLE IF EXISTS user");

        db.execSQL("DROP TABLE IF EXISTS tb_commonquesstion");

		onCreate(db);
	}


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
