/*
 * Posts a statistics event built only from AppConfig values: SDK version, game id, game name,
 * promoter id and promoter account. postEnterPay signs the map, stops when the signature is empty,
 * wraps the signature in a StringEntity, and hands it to EnterPayRequest with the count-enter-pay
 * URL. No session values are read and nothing is returned to the caller.
 */
package com.weldatra.paysdk.http.process;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.EnterPayRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Reports that the pay dialog was opened (count_enter_pay), with no handler, so no result reaches
 * the caller.
 */
public class EnterPayProcess {
    /**
     * Every call builds a fresh map and body, so repeated calls each send their own event.
     */
    public void postEnterPay() {
        Map<String, String> param = new HashMap<>();
        param.put("sdk_version", AppConfig.getInstance().getVersion());
        param.put("game_id", AppConfig.getInstance().getGameId());
        param.put("game_name", AppConfig.getInstance().getGameName());
        param.put("promote_id", AppConfig.getInstance().getPromoteId());
        // The promote_name key carries the promote account value.
        param.put("promote_name", AppConfig.getInstance().getPromoteAccount());
        // The signed string is the whole request body; the map itself is never posted.
        String postSign = SignUtils.sign(param);
        MCLog.i("EnterPayProcess","字符=="+postSign);
        // An empty signature ends the call before any request is created.
        if (TextUtils.isEmpty(postSign)) {
            MCLog.e("EnterPayProcess", "fun#post param is null");
            return;
        }

        RequestParams postParams = new RequestParams();

        // Logs the unsigned map, not postSign, despite the label.
        MCLog.e("EnterPayProcess", "fun#post postSign:" + param);
        try {
            postParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            // Null marks the encoding failure for the check below.
            postParams = null;
            MCLog.e("EnterPayProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // The send happens only when the body was built, so an encoding failure ends with a log
        // line.
        if (postParams != null) {
            new EnterPayRequest().post(
                    AppConfig.getInstance().getCountEnterPayUrl(),
                    postParams);
        } else {
            MCLog.e("EnterPayProcess", "fun#post RequestParams is null");
        }
    }
}
