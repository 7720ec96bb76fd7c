/*
 * Holds global payment settings in static fields: which payment methods are shown, the scheme
 * strings, the active channel, and the package name and signature used for the payment app. The
 * defaults show Jubao Cloud and platform-currency payment. initZfbChannel switches the flags to
 * Alipay and WeChat and sets channel to defaultChannel. It then calls checkChannel, which fills
 * payPackageName and payAppSign and, for "WX", prompts installation of the payment plugin when it
 * is missing.
 */
package com.weldatra.paysdk.bean.pay;

import android.content.Context;
import android.text.TextUtils;

import com.weldatra.paysdk.bean.wx.PluginInstaller;
import com.weldatra.paysdk.bean.wx.PayPluginInstaller;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ：全局的支付配置
 */
public class PayConfig {

    /**
     * Only read in this class; checkChannel shows the install prompt only while this is 0.
     */
    static int retryCount = 0;

    public static String payScheme = "jbypayment";
    public static String rechargeScheme = "jbyRecharge";

    public static int zfbPayShown = 0;
    public static int zfbRechargeShown = 0;
    public static int wxPayShown = 0;
    public static int wxRechargeShown = 0;
    public static int jbyPayShown = 1;
    public static int jbyRechargeShown = 1;
    public static int ptbPayShown = 1;

    /**
     * With "WX", WxPayDispatcher sends WeChat payments through the separately installed plugin.
     * With lowercase "wx", it sends them through the switfpass PayPlugin instead.
     */
    public static String defaultChannel = "WX";
    public static String channel;
    public static String payPackageName;
    public static String payAppSign;

    public static void initZfbChannel(Context context) {
        payScheme = "zfbpayment";
        rechargeScheme = "zfbRecharge";
        zfbPayShown = 1;
        zfbRechargeShown = 1;
        wxPayShown = 1;
        wxRechargeShown = 1;
        jbyPayShown = 0;
        jbyRechargeShown = 0;
        ptbPayShown = 1;
        channel = defaultChannel;

        SignedPostRequest postClient = new SignedPostRequest();

        ChannelRequestCallback requestCallback = new ChannelRequestCallback(postClient);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", "");
        params.put("token", "111");
        params.put("game_id", "1");



        // 加载渠道
        checkChannel(context);
    }


    private static void checkChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            if ("WX".equals(channel)) {
                // For "WX", the package comes from AppConfig's pay package name and the signature
                // is a fixed string. For "wx", both come from AppConfig's own package name and
                // signature.
                PayConfig.payPackageName = AppConfig.getInstance().getPckNamePay();
                PayConfig.payAppSign = "fd0e6a444fd988bf23ce8a1818623b58";

                //  没有安装微信支付控件，
                if (!PluginInstaller.isAppInstalled(AppConfig.getInstance().getPckNamePay(), context)) {
                    // Resets the flag that WxPayHandler.pay sets when it shows the same install
                    // prompt.
                    WxPayHandler.installPending = false;//清空原来安装的标记
                    // 直接进行安装
                    PayPluginInstaller payPluginInstaller = new PayPluginInstaller();
                    if (retryCount == 0) {
                        payPluginInstaller.showInstallPrompt(context);
                    }
                }

            } else if ("wx".equals(channel)) {
                PayConfig.payPackageName = AppConfig.getInstance().getPckName();
                PayConfig.payAppSign = AppConfig.getInstance().getApkMd5Sign();
            }
        } else {
            checkChannel(context);
        }
    }
}
