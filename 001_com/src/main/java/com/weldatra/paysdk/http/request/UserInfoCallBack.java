/*
 * Turns the server's user-info reply into a UserInfo and reports it through the owning
 * UserInfoRequest. onSuccess first stores the decoded text on the owner, then reads the JSON
 * status. A status of "1" sends 37 with the filled UserInfo, while "-1", any other status and any
 * parse error send 38 with a message. onFailure sends 38 for network errors.
 */
package com.weldatra.paysdk.http.request;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallBack extends RequestCallBack<String> {

    final UserInfoRequest owner;

    UserInfoCallBack(UserInfoRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String response = ResponseParser.parse("UserInfoRequest", responseInfo);
        // Set before any sendResult call so the Bundle built there carries this reply text as
        // "data", on the error paths too.
        owner.response = response;
        UserInfo userInfo = new UserInfo();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.optString("status");
            if ("1".equals(status)) {
                String gameName = json.optString("game_name");
                // An absent key gives "" and a JSON null can come back as the text "null"; both
                // become an empty name.
                if (TextUtils.isEmpty(gameName) || "null".equals(gameName)) {
                    gameName = "";
                }
                // Trimmed before the same check, so a phone of "  " ends up as "".
                String phone = json.optString("phone").trim();
                if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
                    phone = "";
                }
                // Missing or unparsable amounts become 0.0 through toFloat rather than failing the
                // whole reply.
                float bindBalance = owner.toFloat(json.optString("bind_balance"));
                float balance = owner.toFloat(json.optString("balance"));
                userInfo.setAccount(json.optString("account"));
                userInfo.setNickname(json.optString("nickname"));
                userInfo.setBalance(balance);
                userInfo.setPhone(phone);
                userInfo.setBindBalance(bindBalance);
                userInfo.setGameName(gameName);
                userInfo.setId(json.optString("id"));

                owner.sendResult(37, userInfo, "");
            } else if ("-1".equals(status)) {
                owner.sendResult(38, null, "用户不存在");
            } else {
                String msg = json.optString("return_msg");
                MCLog.e("UserInfoRequest", "msg:" + msg);

                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器异常";
                }
                owner.sendResult(38, null, msg);
            }

        } catch (JSONException e) {
            owner.sendResult(38, null, "数据解析异常");

            MCLog.e("UserInfoRequest", "fun#get json e = " + e);
        } catch (Exception e) {
            owner.sendResult(38, null, "数据解析异常");

            MCLog.e("UserInfoRequest", "fun#get json e = " + e);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        MCLog.e("UserInfoRequest", "fun#onFailure error = " + error.getExceptionCode());
        MCLog.e("UserInfoRequest", "onFailure" + msg);
        owner.sendResult(38, null, "网络异常");
    }
}
