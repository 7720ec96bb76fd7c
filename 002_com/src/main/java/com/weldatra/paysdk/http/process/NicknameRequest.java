/*
 * Changes the account nickname and reports the result to a handler. post returns at once if there
 * is no handler. Otherwise it merges the session account and token, the game id, the key and the
 * nickname, and sends them through SignedPostRequest to the modify-nickname URL. The anonymous
 * callback turns the JSON reply into a message: status "1" means success, and any other status, a
 * parse error or a network failure becomes the failure message with text.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the nickname. The result is 39 ("") or 40 (message).
 */
public class NicknameRequest {

    private String nickname;
    // "nickname": the user_update_data field to change
    private String key;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The handler is checked before any work, so a null handler builds no map and logs no params.
     */
    public void post(final Handler handler) {
        if (handler == null) {
            MCLog.e("NicknameRequest", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        // The key is sent under code and names the field being changed.
        params.put("code", key);
        params.put("nickname", nickname);
        MCLog.e("NicknameRequest", "fun#post params:" + params);
        new SignedPostRequest().post(1, AppConfig.getInstance().getUserModifyNicknameUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // ResponseParser.parse extracts the reply text, and a reply that is
                            // not a JSON object throws JSONException into the catch below.
                            JSONObject json = new JSONObject(ResponseParser.parse("NicknameRequest", responseInfo));
                            // Only the exact string "1" counts as success; a missing status reads
                            // as "" and takes the failure branch.
                            if ("1".equals(json.optString("status"))) {
                                handler.sendMessage(handler.obtainMessage(39, ""));
                            } else {
                                // A failed status with no return_msg sends an empty string as the
                                // message.
                                handler.sendMessage(handler.obtainMessage(40, json.optString("return_msg")));
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(handler.obtainMessage(40, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("NicknameRequest", "onFailure" + msg);
                        // A transport failure gets a fixed message, and the server's msg is only
                        // logged.
                        handler.sendMessage(handler.obtainMessage(40, "网络异常"));
                    }
                });
    }
}
