/*
 * Fetches one page of the account's game spend records. send returns without a handler. Otherwise
 * it posts the session account, the session token, the game id and the page through
 * SignedPostRequest to the game-record URL. On status "1" each list entry becomes a RecordInfo
 * holding only its time and ptb strings. The records go into a RecordListResult, which is sent to
 * the handler; every other outcome sends the failure code with a text message.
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
import com.weldatra.paysdk.model.RecordInfo;
import com.weldatra.paysdk.model.RecordListResult;
import com.weldatra.paysdk.utils.MCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one page (1-based, 10 rows) of game spend records. The result is 65
 * (RecordListResult) or 66 (message).
 */
public class PayRecordRequest {

    /**
     * Kept as a string and sent unchanged, so "1" asks for the first page.
     */
    private String page;

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Named send rather than post, unlike the sibling classes, but it follows the same early
     * return when there is no handler.
     */
    public void send(final Handler handler) {
        if (handler == null) {
            MCLog.e("PayRecordRequest", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        // A page never set is put into the map as null.
        params.put("page", page);
        MCLog.e("PayRecordRequest", "fun#post params:" + params);
        new SignedPostRequest().post(1, AppConfig.getInstance().getGameRecodeUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("PayRecordRequest", responseInfo));
                            // Any status other than "1" returns right after the failure message,
                            // without reading the list.
                            if (!"1".equals(json.optString("status"))) {
                                handler.sendMessage(handler.obtainMessage(66, json.optString("return_msg")));
                                return;
                            }
                            List<RecordInfo> records = new ArrayList<RecordInfo>();
                            // A reply with no list array yields an empty record list, which is
                            // still sent as success.
                            JSONArray list = json.optJSONArray("list");
                            for (int i = 0; list != null && i < list.length(); i++) {
                                // A non-object list entry throws, and the whole page is reported
                                // as a parse failure rather than a partial list.
                                JSONObject item = list.getJSONObject(i);
                                RecordInfo record = new RecordInfo();
                                // Only time and ptb are read from each entry; any other fields in
                                // the reply are ignored.
                                record.setTime(item.optString("time"));
                                record.setPtb(item.optString("ptb"));
                                records.add(record);
                            }
                            RecordListResult result = new RecordListResult();
                            result.setRecords(records);
                            handler.sendMessage(handler.obtainMessage(65, result));
                        } catch (JSONException e) {
                            handler.sendMessage(handler.obtainMessage(66, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("PayRecordRequest", "onFailure" + msg);
                        handler.sendMessage(handler.obtainMessage(66, "网络异常"));
                    }
                });
    }
}
