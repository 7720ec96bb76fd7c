/*
 * Collects an iPay H5 order through setters for title, price, body, code and extend. submitOrder
 * then merges those fields with game, promoter and session data, signs the map with SignUtils and
 * posts the signed string as the request body. The setters only store values, so they must be
 * called before submitOrder, which reads each field once while building the map. The same object
 * can be filled again for a later order, because nothing is cleared after a submit.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.IpayH5OrderInfoRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/*
* iPay支付
*/
public class IpayH5OrderInfoProcess {

    //标题
    private String title;
    //金额
    private String price;
    //备注
    private String body;
    /**
     * Sent unchanged as the "code" parameter; it is set through setCode at the end of the class.
     */
    private String code;
    //透传参数
    private String extend;

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBody(String body) {
        this.body = body;
    }


    /**
     * Builds and posts an iPay H5 order to the iPay order URL, and IpayH5OrderInfoRequest delivers the
     * result to the handler. Fields never set through the setters go into the map as null.
     * Everything else comes from AppConfig and UserSession at call time.
     */
    public void submitOrder(Handler handler) {

        // The put order below does not decide the map's iteration order, because HashMap keeps
        // none.
        Map map = new HashMap();
        //SDK版本
        map.put("sdk_version", AppConfig.getInstance().getVersion());
        //订单名称
        map.put("title", title);
        //金额
        map.put("price", price);
        //备注
        map.put("body", body);
        map.put("game_id", AppConfig.getInstance().getGameId());
        map.put("game_name", AppConfig.getInstance().getGameName());
        map.put("game_appid", AppConfig.getInstance().getGameAppid());
        map.put("promote_id", AppConfig.getInstance().getPromoteId());
        map.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        map.put("code", code);
        //用户名
        map.put("account", UserSession.getInstance().getAccount());
        //用户ID
        map.put("user_id", UserSession.getInstance().getToken());
        //透传参数
        map.put("extend", extend);


        RequestParams postParams = null;
        String signedBody = SignUtils.sign(map);
        // The whole map is written to the log before the body is built, including the extend
        // value.
        MCLog.e("IpayH5OrderInfoProcess", "fun#post postSign:" + map);
        try {
            postParams = new RequestParams();
            StringEntity bodyEntity = new StringEntity(signedBody);
            postParams.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            postParams = null;
            MCLog.e("IpayH5OrderInfoProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // Either a null handler or a failed body build stops here with only a log entry, and the
        // order is not posted.
        if ((handler == null) || (postParams == null)) {
            MCLog.e("IpayH5OrderInfoProcess", "fun#post handler is null or url is null");
        } else {
            new IpayH5OrderInfoRequest(handler).post(AppConfig.getInstance().getIPayOrderUrl(), postParams);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }
}
