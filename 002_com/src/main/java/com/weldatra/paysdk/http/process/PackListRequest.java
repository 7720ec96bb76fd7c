/*
 * Fetches the game's gift packs for the logged-in account. post returns early without a handler.
 * Otherwise it posts the session account, the session token and the game id through
 * SignedPostRequest to the packs-list URL. On a status "1" reply the callback copies each entry of
 * the list array into a GamePackInfo, collects them in a PackRecordList and sends that. A non-"1"
 * status, a parse error or a network failure each send the failure code with text instead.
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
import com.weldatra.paysdk.model.GamePackInfo;
import com.weldatra.paysdk.model.PackRecordList;
import com.weldatra.paysdk.utils.MCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the game's gift packs. The result is 36 (PackRecordList) or 37 (message).
 */
public class PackListRequest {

    /**
     * Nothing is returned; the result arrives later through the handler.
     */
    public void post(final Handler handler) {
        if (handler == null) {
            MCLog.e("PackListRequest", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        MCLog.e("PackListRequest", "fun#post params:" + params);
        new SignedPostRequest().post(1, AppConfig.getInstance().getGamePacksListUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("PackListRequest", responseInfo));
                            // A failed status ends the callback here, so the list is never read.
                            if (!"1".equals(json.optString("status"))) {
                                handler.sendMessage(handler.obtainMessage(37, json.optString("return_msg")));
                                return;
                            }
                            List<GamePackInfo> packs = new ArrayList<GamePackInfo>();
                            // A missing or non-array list gives null, the loop is skipped, and an
                            // empty PackRecordList is still sent as success.
                            JSONArray list = json.optJSONArray("list");
                            for (int i = 0; list != null && i < list.length(); i++) {
                                // getJSONObject throws on a list entry that is not an object, and
                                // that discards packs already built, because the catch sends the
                                // failure code instead.
                                JSONObject item = list.getJSONObject(i);
                                GamePackInfo pack = new GamePackInfo();
                                // Missing fields become "" through optString. Server names map to
                                // different model names: name becomes packName, icon becomes
                                // imageUrl and days becomes effectiveDates.
                                pack.setId(item.optString("id"));
                                pack.setPackName(item.optString("name"));
                                pack.setImageUrl(item.optString("icon"));
                                pack.setEffectiveDates(item.optString("days"));
                                pack.setPackDesc(item.optString("desc"));
                                packs.add(pack);
                            }
                            PackRecordList packList = new PackRecordList();
                            packList.setRecords(packs);
                            // The records keep the server's list order.
                            handler.sendMessage(handler.obtainMessage(36, packList));
                        } catch (JSONException e) {
                            handler.sendMessage(handler.obtainMessage(37, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("PackListRequest", "onFailure" + msg);
                        handler.sendMessage(handler.obtainMessage(37, "网络异常"));
                    }
                });
    }
}
