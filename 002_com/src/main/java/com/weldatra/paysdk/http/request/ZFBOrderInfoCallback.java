package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.Md5Utils;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.ZfbVerificationDetail;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alipay order reply: status "1" with md5(orderInfo + key) equal to md5_sign gives 7 with the
 * decoded order text; everything else gives 8 with a message.
 */
class ZFBOrderInfoCallback extends RequestCallBack<String> {
    final ZFBOrderInfoRequest owner;

    ZFBOrderInfoCallback(ZFBOrderInfoRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = ResponseParser.parse("ZFBOrderInfoRequest", responseInfo);
        try {
            JSONObject json = new JSONObject(result);
            if (!"1".equals(json.optString("status"))) {
                owner.sendMessage(8, json.optString("return_msg"));
                return;
            }
            String orderInfo = json.optString("orderInfo");
            String md5Sign = json.optString("md5_sign");
            if (!Md5Utils.md5(orderInfo + SignConfig.getSignKey()).equals(md5Sign)) {
                owner.sendMessage(8, "订单验证失败");
                return;
            }
            ZfbVerificationDetail order = new ZfbVerificationDetail();
            order.setZfbMd5Key(md5Sign);
            order.setZfbResult(new String(Base64Util.decode(orderInfo), "utf-8"));
            order.setOrderNumber(json.optString("out_trade_no"));
            order.setMsg(json.optString("return_msg"));
            owner.sendMessage(7, order);
        } catch (JSONException e) {
            owner.sendMessage(8, "服务器异常");
            MCLog.e("ZFBOrderInfoRequest", "fun#post JSONException:" + e);
        } catch (Exception e) {
            owner.sendMessage(8, "支付宝验证异常");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        MCLog.e("ZFBOrderInfoRequest", "onFailure" + msg);
        owner.sendMessage(8, "网络异常");
    }
}
