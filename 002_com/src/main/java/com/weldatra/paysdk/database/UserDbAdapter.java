/*
 * Stores account and password rows in the user table of .sdk.db, which is opened through a
 * SdCardContext wrapper around the caller's context. open must run before any insert, update,
 * delete or query, because they all use the static handle it sets. Passwords pass through
 * PasswordCipher.encrypt on write and PasswordCipher.decrypt on read, and cursorToUsers turns
 * query results into UserRecord arrays.
 */
package com.weldatra.paysdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.weldatra.paysdk.storage.SdCardContext;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.PasswordCipher;

public class UserDbAdapter
{

	private DatabaseHelper helper;
	/**
	 * This field is static, so all instances share one connection, and close on any instance ends
	 * it for the others.
	 */
	private static SQLiteDatabase database;
	private final Context context;

	public UserDbAdapter(Context context){
		this.context = new SdCardContext(context);
	}


	public void open()
	{
		// The helper is built from the wrapped context, so .sdk.db is resolved through
		// SdCardContext rather than through the caller's context.
		helper = new DatabaseHelper(context, ".sdk.db", null, 1);
		try
		{
			database = helper.getWritableDatabase();
		}
		catch (SQLiteException ex)
		{
			// If a writable connection cannot be opened, a read-only one is used instead, and
			// later inserts, updates and deletes may then fail.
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

	/**
	 * Insert a new user into the database.
	 * 
	 * @param user The user to insert.
	 * @return The row ID of the inserted user, or -1 if the insert failed.
	 */
	public long insertUser(UserRecord user)
	{
		MCLog.i("DBAdapter", "插入数据：账号：" + user.account);
		ContentValues values = new ContentValues();
		// Empty or null fields are left out of values. With no account, the insert breaks the not
		// null constraint and returns -1.
		if (!TextUtils.isEmpty(user.account))
		{
			values.put("account", user.account);
		}
		if (!TextUtils.isEmpty(user.password))
		{
			values.put("password", PasswordCipher.encrypt(context, user.password));
		}
		try
		{
			return database.insert("user", null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Deletes the user with the given account.
	 * 
	 * @param account The account to delete.
	 * @return The number of rows deleted.
	 */
	public long deleteUser(String account)
	{
		MCLog.i("DBAdapter", "删除账户:" + account);
		return database.delete("user", "account = ?", new String[]
		{account});
	}

	/**
	 * Update a user's details.
	 * @param account Identifies the user.
	 * @param user The user's new details.
	 * @return The number of rows affected.
	 */
	public long updateUser(String account, UserRecord user)
	{
		MCLog.i("DBAdapter", "更新账号:" + account + "信息：账号：" + user.account);
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(user.account))
		{
			values.put("account", user.account);
		}
		else
		{
			// Unlike insert, this writes empty fields as empty strings, so updating with a blank
			// password clears the stored one.
			values.put("account", "");
		}
		if (!TextUtils.isEmpty(user.password))
		{
			values.put("password", PasswordCipher.encrypt(context, user.password));
		}
		else
		{
			values.put("password", "");
		}
		return database.update("user", values, "account = ?", new String[]
		{account});
	}

	/**
	 * Return the user with the given account.
	 * 
	 * @return The first matching user, or null if there is none.
	 */
	public UserRecord findUser(String account)
	{
		// Rows are matched on the plain account text, and passwords come back already decrypted by
		// cursorToUsers.
		UserRecord[] users = cursorToUsers(database.query("user", new String[]
		{"_id", "account", "password"}, "account = ?", new String[]
		{account}, null, null, null));
		if (users == null || users.length == 0)
		{
			return null;
		}
		return users[0];

	}

	private UserRecord[] cursorToUsers(Cursor cursor)
	{
		// Returns null, not an empty array, when there is no cursor or no row, and closes the
		// cursor on every path that has one.
		if (cursor == null)
		{
			return null;
		}

		int count = cursor.getCount();
		if (count == 0)
		{
			cursor.close();
			return null;
		}

		if (!cursor.moveToFirst())
		{
			cursor.close();
			return null;
		}
		UserRecord[] users = new UserRecord[count];
		for (int i = 0; i < count; i++)
		{
			users[i] = new UserRecord();
			// Column 0 is _id because both callers put _id first in their projection.
			users[i].id = cursor.getInt(0);
			users[i].account = cursor.getString(cursor.getColumnIndex("account"));
			users[i].password = cursor.getString(cursor.getColumnIndex("password"));
			users[i].password = PasswordCipher.decrypt(context, users[i].password);
			cursor.moveToNext();
		}
		cursor.close();
		return users;
	}

	public UserRecord[] queryAllUsers()
	{
		Cursor cursor = null;
		try
		{
			cursor = database.query("user", new String[]
			{"_id", "account", "password"}, null, null, null, null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cursorToUsers(cursor);
	}

}
