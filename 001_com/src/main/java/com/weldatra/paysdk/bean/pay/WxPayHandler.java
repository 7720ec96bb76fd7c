package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.paysdk.bean.wx.ApkInstaller;
import com.weldatra.paysdk.bean.wx.PayPluginInstaller;
import com.weldatra.paysdk.bean.wx.WXPayResult;
import com.weldatra.paysdk.bean.wx.WxPayConfig;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.model.WxPayParams;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * 微信支付类
 */

public class WxPayHandler {
    private static int retryCount = 0;
    public static boolean wxNotInstalled = false;
    public static boolean uninstallStarted = false;
    public static Activity currentActivity;


    /**
     * 微信支付
     *
     * @param wxOrderParams 服务器端返回的订单对象
     */
    protected void pay(WxPayParams wxOrderParams, Activity activity,String TAG) {
        currentActivity = activity;
        if (wxOrderParams == null) {
            ToastUtils.show(activity, "支付失败：微信订单为空");
            return;
        }
        Log.e(TAG+"-> Pay", "TokenId:" + wxOrderParams.getTokenId());
        Log.e(TAG+"-> Pay", "WXAppid:" + wxOrderParams.getWxAppId());

        String packageName = "app.webchat.payment.agree";
        WxPayConfig.pckName = activity.getPackageName();
        WxPayConfig.localName = activity.getLocalClassName();
        WxPayConfig.partnerId = WXPayResult.class.getName();
        WxPayConfig.wxAppId = wxOrderParams.getWxAppId();
        WxPayConfig.tokenId = wxOrderParams.getTokenId();
        WxPayConfig.notifyUrl = wxOrderParams.getExt();

        if (!ApkInstaller.isPackageInstalled(packageName, activity)) {
            wxNotInstalled = true;
            PayPluginInstaller payPluginInstaller = new PayPluginInstaller();
            payPluginInstaller.showInstallPrompt(activity);
        } else {
            try {
                launchWxPay(activity);
            } catch (Exception e) {
                showInstallDialog(packageName);
            }
        }
    }

    private void showInstallDialog(String packageName) {
        UninstallClickListener ucl = new UninstallClickListener(this, packageName);
        DialogUtil.mch_alert_msg(currentActivity, "支付控件无法调起", "请重新安装支付控件", currentActivity.getApplicationContext(), "确定", "取消", ucl).show();
    }

    protected void launchUninstall(String packageName) {
        uninstallStarted = true;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + packageName));
        currentActivity.startActivity(intent);
    }

    public void launchWxPay(Context context) throws Exception {
        try {
            try {
                if (TextUtils.isEmpty(WxPayConfig.pckName)) {
                    return;
                }
                if (TextUtils.isEmpty(WxPayConfig.localName)) {
                    return;
                }
                if (TextUtils.isEmpty(WxPayConfig.wxAppId)) {
                    return;
                }
                if (TextUtils.isEmpty(WxPayConfig.tokenId)) {
                    return;
                }
                System.out.println((new WxPayConfig()).toString());
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("app.webchat.payment.agree", "app.webchat.payment.agree.WXPayActivity"));
                Bundle bundle = new Bundle();

                bundle.putString("pckName", WxPayConfig.pckName);

                bundle.putString("localName", WxPayConfig.localName);

                bundle.putString("localResultName", WxPayConfig.partnerId);

                bundle.putString("wxappid", WxPayConfig.wxAppId);

                bundle.putString("tokenid", WxPayConfig.tokenId);

                bundle.putString("ext", WxPayConfig.notifyUrl);

                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (SecurityException e) {
                ToastUtils.show(context, "支付失败:支付权限没有对改应用开放");
                ++retryCount;
            } catch (Exception e) {
                throw new Exception();
            }
        } finally {
            if (retryCount == 1) {
                throw new Exception();
            }

        }

    }
}
