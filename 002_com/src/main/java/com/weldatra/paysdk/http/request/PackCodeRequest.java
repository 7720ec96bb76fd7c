/*
 * Requests a gift pack code for the session user through SignedPostRequest and answers on the
 * handler from an inner callback. Status "1" gives a PackCodeEntity built from the reply plus the
 * pack name set here. Any other status gives the server's return_msg, and bad JSON or a network
 * failure gives a fixed text. Call setPackId and setPackName before post.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.PackCodeEntity;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a gift pack code. The result is 57 (PackCodeEntity) or 64 (message).
 */
public class PackCodeRequest {

    /**
     * packName is read once when the map is built and again when the reply arrives. Changing it
     * between post and the reply changes the name in the entity.
     */
    private String packId;
    private String packName;

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void post(final Handler handler) {
        // The handler is checked first because the anonymous callback uses it directly for every
        // outcome.
        if (handler == null) {
            MCLog.e("PackCodeRequest", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        params.put("gift_id", packId);
        params.put("gift_name", packName);
        MCLog.e("PackCodeRequest", "fun#post params:" + params);
        // handler is final so the anonymous callback can read it.
        new SignedPostRequest().post(1, AppConfig.getInstance().getPacksCodeUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("PackCodeRequest", responseInfo));
                            // Any status other than "1", including a missing one, counts as
                            // failure and sends 64.
                            if (!"1".equals(json.optString("status"))) {
                                handler.sendMessage(handler.obtainMessage(64, json.optString("return_msg")));
                                return;
                            }
                            PackCodeEntity entity = new PackCodeEntity();
                            // The name comes from this object, not from the reply, so the entity
                            // shows what the caller set.
                            entity.setPackName(packName);
                            // novice and receive_status are copied as text, and absent fields
                            // become empty strings.
                            entity.setNovice(json.optString("novice"));
                            entity.setReceiveStatus(json.optString("receive_status"));
                            handler.sendMessage(handler.obtainMessage(57, entity));
                        } catch (JSONException e) {
                            // Only JSONException is mapped to 64 with the parse error text here.
                            handler.sendMessage(handler.obtainMessage(64, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("PackCodeRequest", "onFailure" + msg);
                        handler.sendMessage(handler.obtainMessage(64, "网络异常"));
                    }
                });
    }
}
