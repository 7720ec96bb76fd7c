/*
 * Fills TestActivity's address, sign key, game id and promote account fields, presses the set
 * button, and checks that the activity finishes and that AppConfig now holds the new values.
 */
package com.weldatra.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other settings screen saves address, key, game and promote values into the config. */
@RunWith(RobolectricTestRunner.class)
public class PaysdkTestActivityTest {

    /**
     * Finds the EditText by its resource name through ResourceUtils, so the test refers to layout
     * ids only as strings.
     */
    private static void type(TestActivity activity, String name, String value) {
        ((EditText) activity.findViewById(ResourceUtils.getId(activity, name))).setText(value);
    }

    @Test
    public void setSavesTheFieldsAndRebuildsTheUrls() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The address is typed with spaces around it; the expected user-info URL shows that they
        // are trimmed and that the URL is rebuilt as this address plus "/User/user_info".
        type(activity, "act_paysdk_ipaddress", " http://127.0.0.1:18080/sdk.php ");
        type(activity, "edt_paysdk_signkey", "key-2");
        type(activity, "edt_gameId", "96");
        type(activity, "edt_promoteAccount", "自然注册");
        activity.findViewById(ResourceUtils.getId(activity, "btn_set")).performClick();
        assertTrue(activity.isFinishing());
        AppConfig config = AppConfig.getInstance();
        assertEquals("http://127.0.0.1:18080/sdk.php/User/user_info", config.getUserInfoUrl());
        assertEquals("key-2", config.getMchKey());
        assertEquals("96", config.getGameId());
        assertEquals("自然注册", config.getPromoteAccount());
    }
}
