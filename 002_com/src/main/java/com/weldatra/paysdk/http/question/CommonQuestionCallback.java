/*
 * Handles the reply to a CommonQuestionRequest. On success it parses the JSON content and stores
 * the qq list and the notice and strategy HTML in the shared UserSession user data. It then logs
 * them and reports 1 to the request. Parsing errors report -1, and HTTP failures report -3.
 */
package com.weldatra.paysdk.http.question;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告与攻略获取回调
 *
 */
class CommonQuestionCallback extends RequestCallBack {

    final CommonQuestionRequest questionRequest;

    CommonQuestionCallback(CommonQuestionRequest questionRequest) {
        this.questionRequest = questionRequest;

    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String content = ResponseParser.getContent("CommonQuesstionRequest", responseInfo);
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray qqArray = jsonObject.optJSONArray("qq");
            List<String> qqList = new ArrayList<String>();
            // optJSONArray returns null when "qq" is absent, so length() throws and the catch
            // reports -1. A non-string element fails the cast the same way.
            for(int i=0;i<qqArray.length();i++){
                qqList.add(i, (String)qqArray.get(i));
            }

            UserSession.getInstance().userData.setQqList(qqList);
            UserSession.getInstance().userData.setNoticeHtml(jsonObject.optString("notice_html"));
            UserSession.getInstance().userData.setStrategyHtml(jsonObject.optString("strategy_html"));
            MCLog.i("CommonQuesstionRequest","公告="+UserSession.getInstance().userData.getNoticeHtml());
            MCLog.i("CommonQuesstionRequest","攻略="+UserSession.getInstance().userData.getStrategyHtml());
            // The request is notified only after all session fields are set, so a listener sees
            // the updated user data.
            questionRequest.notifyResult(1);
        } catch (Exception e) {
            MCLog.e("CommonQuesstionRequest","出现了异常信息");
            e.printStackTrace();
            questionRequest.notifyResult(-1);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        MCLog.e("CommonQuesstionRequest","onFailure"+msg);
        questionRequest.notifyResult(-3);

    }

}
