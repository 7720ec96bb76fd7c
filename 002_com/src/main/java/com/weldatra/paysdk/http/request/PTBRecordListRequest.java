/*
 * Posts a deposit-record page request through HttpUtils and hands the reply to RecordListCallback.
 * That callback can turn the reply into RecordInfo rows with parseRecords and report through
 * sendResult. The handler reads msg.obj as a String or a RecordListResponse, depending on the
 * code.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.model.RecordInfo;
import com.weldatra.paysdk.model.RecordListResponse;
import com.weldatra.paysdk.utils.MCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a platform-coin deposit record page request; RecordListCallback delivers 55 or 56.
 */
public class PTBRecordListRequest {
    HttpUtils httpUtils = new HttpUtils();
    Handler mHandler;

    public PTBRecordListRequest(Handler handler) {
        this.mHandler = handler;
    }

    public void post(String url, RequestParams params) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("PTBRecordListRequest", "fun#post url is null add params is null");
            // A null response is fine here, because code 56 sends the text and ignores the
            // response.
            sendResult(56, null, "参数为空");
            return;
        }
        MCLog.e("PTBRecordListRequest", "fun#post url = " + url);
        httpUtils.send(HttpMethod.POST, url, params, new RecordListCallback(this));
    }

    /**
     * The rows of the reply's "list" array, each {time, ptb}.
     */
    List<RecordInfo> parseRecords(JSONObject jo) throws JSONException {
        List<RecordInfo> records = new ArrayList<RecordInfo>();
        // optJSONArray gives null when list is missing or is not an array. The loop's null check
        // then returns an empty list instead of throwing.
        JSONArray list = jo.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // getJSONObject throws JSONException for a row that is not an object. That aborts the
            // whole parse, and the exception goes to the caller.
            JSONObject item = list.getJSONObject(i);
            RecordInfo record = new RecordInfo();
            record.setTime(item.optString("time"));
            // Both values stay text. A row {"time":"t","ptb":10} gives ptb "10", because optString
            // converts the number.
            record.setPtb(item.optString("ptb"));
            records.add(record);
        }
        return records;
    }

    /**
     * Code 56 carries the error text in obj; any other code carries the response.
     */
    void sendResult(int what, RecordListResponse response, String msg) {
        Message message = new Message();
        message.what = what;
        // For example, sendResult(56, r, "x") sends "x" and ignores r, while sendResult(55, r,
        // "x") sends r.
        message.obj = what == 56 ? msg : response;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }
}
