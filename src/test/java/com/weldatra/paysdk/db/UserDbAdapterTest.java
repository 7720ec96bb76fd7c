/*
 * Tests UserDbAdapter from the db package, which keeps accounts in sdk.db in the app's database
 * folder and exposes its open database as the static UserDbAdapter.db. The tests read that static
 * handle directly to see stored values, replace it with a database whose cursor factory records
 * every cursor, and close the adapter before an insert to check the failure result. Because db is
 * static, each test opens its own adapter and closes it at the end.
 */
package com.weldatra.paysdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved accounts in the app's own sdk.db. */
@RunWith(RobolectricTestRunner.class)
public class UserDbAdapterTest {

    private static UserRecord record(String account, String password) {
        UserRecord record = new UserRecord();
        record.account = account;
        record.password = password;
        return record;
    }

    @Test
    public void passwordsAreNotPlainTextAndStillReadBack() {
        UserDbAdapter adapter = new UserDbAdapter(RuntimeEnvironment.getApplication());
        adapter.open();
        // The password goes in through the adapter, which stores it in encoded form.
        adapter.insert(record("player1", "pass123"));
        // a row written in plain text by an older version
        ContentValues old = new ContentValues();
        old.put("account", "player2");
        old.put("password", "older000");
        // Inserting through the static handle bypasses the adapter, so this password is stored
        // exactly as given.
        UserDbAdapter.db.insert("user", null, old);

        // Reads the stored column directly to check that the adapter's row does not contain the
        // plain text.
        Cursor raw = UserDbAdapter.db.rawQuery("select password from user where account = 'player1'", null);
        assertTrue(raw.moveToFirst());
        assertFalse(raw.getString(0), raw.getString(0).contains("pass123"));
        raw.close();

        assertEquals("pass123", adapter.findByAccount("player1").password);
        assertEquals("older000", adapter.findByAccount("player2").password);
        // queryAll returns both kinds of rows decoded, in insertion order.
        UserRecord[] all = adapter.queryAll();
        assertEquals(2, all.length);
        assertEquals("pass123", all[0].password);
        assertEquals("older000", all[1].password);
        adapter.close();
    }

    @Test
    public void lookupsCloseTheirCursors() {
        Application app = RuntimeEnvironment.getApplication();
        UserDbAdapter adapter = new UserDbAdapter(app);
        adapter.open();
        adapter.insert(record("player1", "pass123"));
        adapter.close();

        final List<Cursor> cursors = new ArrayList<Cursor>();
        // Reopens the same file with a CursorFactory that records each cursor created; the
        // assertions expect the adapter's lookups to use this replaced static handle.
        UserDbAdapter.db = SQLiteDatabase.openDatabase(app.getDatabasePath("sdk.db").getPath(),
                (db, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                }, SQLiteDatabase.OPEN_READWRITE);
        // One hit, one miss that returns null and one full list are expected to create exactly
        // three cursors, all closed by the time each call returns.
        assertEquals("player1", adapter.findByAccount("player1").account);
        assertNull(adapter.findByAccount("nobody"));
        assertEquals(1, adapter.queryAll().length);
        assertEquals(3, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
        adapter.close();
    }

    @Test
    public void aFailedInsertIsNotReportedAsARow() {
        UserDbAdapter adapter = new UserDbAdapter(RuntimeEnvironment.getApplication());
        adapter.open();
        adapter.close();
        // Closing first makes the insert fail, and it must return -1 rather than a row id.
        assertEquals(-1, adapter.insert(record("player1", "pass123")));
    }
}
