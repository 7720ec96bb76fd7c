package com.weldatra.paysdk.database;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The saved login accounts, kept on the SD card when there is one. */
@RunWith(RobolectricTestRunner.class)
public class UserDbAdapterTest {

    @Test
    public void withoutMountedStorageAccountsAreStillSavedAndFound() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UserDbAdapter db = new UserDbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        UserRecord user = new UserRecord();
        user.account = "player1";
        user.password = "pass123";
        db.insertUser(user);
        assertEquals("pass123", db.findUser("player1").password);
        db.close();
    }
}
