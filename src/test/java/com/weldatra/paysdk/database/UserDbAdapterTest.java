/*
 * Tests UserDbAdapter from the database package, which keeps saved login accounts in a database
 * reached through SdCardContext when external storage is mounted. ShadowEnvironment sets the
 * storage state at the start of each test. The tests cover saving and finding an account with
 * storage removed; stored passwords that differ from the plain text yet read back unchanged,
 * alongside a row inserted directly into the file; and an insert after close that returns -1.
 */
package com.weldatra.paysdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.weldatra.paysdk.storage.SdCardContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The saved login accounts, kept on the SD card when there is one. */
@RunWith(RobolectricTestRunner.class)
public class UserDbAdapterTest {

    private static UserRecord user(String account, String password) {
        UserRecord user = new UserRecord();
        user.account = account;
        user.password = password;
        return user;
    }

    @Test
    public void withoutMountedStorageAccountsAreStillSavedAndFound() {
        // With storage removed, the adapter must still open a database and save and find accounts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UserDbAdapter db = new UserDbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insertUser(user("player1", "pass123"));
        assertEquals("pass123", db.findUser("player1").password);
        db.close();
    }

    @Test
    public void passwordsOnTheCardAreNotPlainTextAndStillReadBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserDbAdapter db = new UserDbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insertUser(user("player1", "pass123"));
        db.insertUser(user("player2", "first456"));
        // updateUser replaces player2's password, so only the second value may read back.
        db.updateUser("player2", user("player2", "second789"));

        // a row written in plain text by an older version
        SQLiteDatabase file = SQLiteDatabase.openDatabase(new SdCardContext(RuntimeEnvironment.getApplication())
                .getDatabasePath(".sdk.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // This row goes in raw with its password in plain text, so the adapter must also read
        // passwords it did not encode.
        ContentValues old = new ContentValues();
        old.put("account", "player3");
        old.put("password", "older000");
        file.insert("user", null, old);
        // Reads what the adapter actually wrote for its two rows and checks that neither contains
        // its plain-text password.
        Cursor raw = file.rawQuery("select password from user where account != 'player3'", null);
        assertEquals(2, raw.getCount());
        while (raw.moveToNext()) {
            String stored = raw.getString(0);
            assertFalse(stored, stored.contains("pass123") || stored.contains("second789"));
        }
        raw.close();
        file.close();

        assertEquals("pass123", db.findUser("player1").password);
        assertEquals("second789", db.findUser("player2").password);
        // The raw row reads back as inserted, so lookups handle both stored forms.
        assertEquals("older000", db.findUser("player3").password);
        UserRecord[] all = db.queryAllUsers();
        // queryAllUsers returns the rows in insertion order, which the index checks below rely on.
        assertEquals(3, all.length);
        assertEquals("pass123", all[0].password);
        assertEquals("second789", all[1].password);
        assertEquals("older000", all[2].password);
        db.close();
    }

    @Test
    public void aFailedInsertIsNotReportedAsARow() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UserDbAdapter db = new UserDbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // Closing first makes the insert fail, and it must return -1 rather than a row id.
        db.close();
        assertEquals(-1, db.insertUser(user("player1", "pass123")));
    }
}
