/*
 * Posts the game id as a signed request to the question URL and gives the reply to
 * CommonQuestionCallback. notifyResult receives a result code and only logs it.
 */
package com.weldatra.paysdk.http.question;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the contact QQ list and the notice and strategy pages into the session's user record
 * (CommonQuestionCallback).
 */
public class CommonQuestionRequest {

    public void post() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", AppConfig.getInstance().getGameId());
        // The callback holds this instance, which lets it call notifyResult when the reply is
        // handled.
        new SignedPostRequest().post(1, AppConfig.getInstance().getQuestionUrl(), params,
                new CommonQuestionCallback(this));
    }

    /**
     * 1 = stored, -1 = the reply could not be read, -3 = no reply.
     */
    void notifyResult(int result) {
        MCLog.e("CommonQuesstionRequest", "result = " + result);
    }
}
