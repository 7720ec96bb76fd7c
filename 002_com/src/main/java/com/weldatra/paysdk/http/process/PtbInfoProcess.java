/*
 * Queries the account's platform-coin balances. post returns without a handler. Otherwise it sends
 * the session account, the session token and the game id through SignedPostRequest to the
 * query-PTB URL. On status "1" the two balances are read from the reply into an AmountPair and
 * sent. On every other outcome a failure message with text is sent.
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
import com.weldatra.paysdk.model.AmountPair;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the platform-coin balances. The result is 24 (AmountPair) or 25 (message).
 */
public class PtbInfoProcess {

    /**
     * The only input is session and config state, so this needs no setters and can be called
     * repeatedly on one instance.
     */
    public void post(final Handler handler) {
        if (handler == null) {
            MCLog.e("PtbInfoProcess", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        MCLog.e("PtbInfoProcess", "fun#post params:" + params);
        new SignedPostRequest().post(1, AppConfig.getInstance().getQueryUserPTBUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("PtbInfoProcess", responseInfo));
                            // Only the exact status "1" yields balances; anything else forwards
                            // return_msg.
                            if ("1".equals(json.optString("status"))) {
                                // The bound balance is the first constructor argument and the
                                // plain balance the second. A missing key becomes 0, and a numeric
                                // string such as "12.5" converts to 12.5f. Narrowing to float can
                                // round large or very precise values.
                                AmountPair amountPair = new AmountPair((float) json.optDouble("bind_balance", 0),
                                        (float) json.optDouble("balance", 0));
                                handler.sendMessage(handler.obtainMessage(24, amountPair));
                            } else {
                                handler.sendMessage(handler.obtainMessage(25, json.optString("return_msg")));
                            }
                        } catch (JSONException e) {
                            // This message is sent only when the reply text is not a JSON object;
                            // a missing balance key does not throw.
                            handler.sendMessage(handler.obtainMessage(25, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("PtbInfoProcess", "onFailure" + msg);
                        handler.sendMessage(handler.obtainMessage(25, "网络异常"));
                    }
                });
    }
}
