/*
 * context must be assigned before open(), because the helper is built from it. The connection
 * lives in a static field, so every instance opens and closes the same handle.
 */
package com.weldatra.paysdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

// 打开和关闭 sdk.db 数据库，不可写时以只读方式打开
public class DatabaseManager
{
	protected static SQLiteDatabase database;
	private DatabaseHelper helper;
	public static Context context;


	public void open()
	{
		helper = new DatabaseHelper(context, "sdk.db", null, 1);
		try
		{
			database = helper.getWritableDatabase();
		}
		catch (SQLiteException ex)
		{
			database = helper.getReadableDatabase();
		}
	}

	public void close()
	{
		if (database != null)
		{
			database.close();
			database = null;
		}
	}
}
