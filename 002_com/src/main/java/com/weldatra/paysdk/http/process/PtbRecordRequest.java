/*
 * Requests one page of platform-coin deposit records. post signs the session account, the session
 * token, the game id and the page into a StringEntity body. It then hands the body to
 * PTBRecordListRequest with the add-PTB-record URL. That request class delivers the result to the
 * handler.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.PTBRecordListRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Requests one page (1-based, 10 rows) of platform-coin deposit records. The result is 55 or 56.
 */
public class PtbRecordRequest {

    private String page;

    public void setPage(String page) {
        this.page = page;
    }

    public void post(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        // The page is sent as set, as a string, and as null if setPage was never called.
        params.put("page", page);
        MCLog.e("PtbRecordRequest", "fun#post params:" + params);
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("PtbRecordRequest", "fun#post UnsupportedEncodingException:" + e);
        }
        // Checked only after signing, so a null handler means the params were logged but nothing
        // was sent.
        if (handler == null) {
            MCLog.e("PtbRecordRequest", "fun#post handler is null");
            return;
        }
        // Parsing of the reply and the message codes belong to PTBRecordListRequest, not to this
        // class.
        new PTBRecordListRequest(handler).post(AppConfig.getInstance().getAddPTBRecordUrl(), requestParams);
    }
}
