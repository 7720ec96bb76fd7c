/*
 * On creation, posts fixed login parameters through a SignedPostRequest to the login_v path under
 * the configured address, and the TestCallback reads this activity's postClient for the result
 * code.
 */
package com.weldatra.paysdk.http;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends Activity {

    SignedPostRequest postClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postClient = new SignedPostRequest();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", "");
        params.put("token", "111");
        params.put("game_id", "1");

        postClient.post(1, AppConfig.getInstance().getIpAddress() + "/GameNotify/login_v", params, callback);

    }

    /**
     * This is initialized at construction, so it is already set when onCreate passes it to post.
     */
    RequestCallBack callback = new TestCallback(this);
}
