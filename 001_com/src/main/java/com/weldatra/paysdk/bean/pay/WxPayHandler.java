/*
 * Starts a WeChat payment through a separate plugin app. pay copies the order and caller details
 * into the static PayParams fields. It then either prompts installation of the plugin or launches
 * the plugin's WXPayActivity with those fields as extras. If launching throws, a dialog offers to
 * uninstall the plugin so it can be reinstalled. currentActivity is static and shared by pay, the
 * dialog and launchUninstall, so pay must run first.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.paysdk.bean.wx.PluginInstaller;
import com.weldatra.paysdk.bean.wx.PayPluginInstaller;
import com.weldatra.paysdk.bean.wx.WXPayResult;
import com.weldatra.paysdk.bean.wx.PayParams;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.model.WxPayParams;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * 微信支付类
 */

public class WxPayHandler {
    /**
     * Counts SecurityExceptions from launchWxPay since the last successful start.
     */
    private static int retryCount = 0;
    public static boolean installPending = false;
    public static boolean uninstallStarted = false;
    /**
     * Set by pay; showInstallDialog and launchUninstall use it later to show the dialog and start
     * the uninstall screen.
     */
    public static Activity currentActivity;


    /**
     * 微信支付
     *
     * @param wxOrderParams 服务器端返回的订单对象
     */
    protected void pay(WxPayParams wxOrderParams, Activity activity,String logTag) {
        currentActivity = activity;
        if (wxOrderParams == null) {
            ToastUtils.show(activity, "支付失败：微信订单为空");
            return;
        }
        Log.e(logTag+"-> Pay", "TokenId:" + wxOrderParams.getTokenId());
        Log.e(logTag+"-> Pay", "WXAppid:" + wxOrderParams.getWxAppId());

        String packageName = "app.webchat.payment.agree";
        // These statics outlive this call, and launchWxPay reads them instead of taking
        // parameters.
        PayParams.packageName = activity.getPackageName();
        PayParams.localName = activity.getLocalClassName();
        PayParams.result = WXPayResult.class.getName();
        PayParams.wxAppId = wxOrderParams.getWxAppId();
        PayParams.tokenId = wxOrderParams.getTokenId();
        PayParams.extra = wxOrderParams.getExt();

        if (!PluginInstaller.isAppInstalled(packageName, activity)) {
            installPending = true;
            PayPluginInstaller payPluginInstaller = new PayPluginInstaller();
            payPluginInstaller.showInstallPrompt(activity);
        } else {
            try {
                launchWxPay(activity);
            } catch (Exception e) {
                // Any exception from launchWxPay leads to the uninstall dialog, including the one
                // it raises after a first SecurityException.
                showInstallDialog(packageName);
            }
        }
    }

    private void showInstallDialog(String packageName) {
        UninstallClickListener uninstallListener = new UninstallClickListener(this, packageName);
        DialogUtil.createAlertDialog(currentActivity, "支付控件无法调起", "请重新安装支付控件", currentActivity.getApplicationContext(), "确定", "取消", uninstallListener).show();
    }

    protected void launchUninstall(String packageName) {
        uninstallStarted = true;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + packageName));
        currentActivity.startActivity(intent);
    }

    /**
     * Returns without launching when the package name, local class name, app id or token id is
     * empty. A SecurityException shows a toast and increments retryCount, and the finally block
     * throws whenever the count is exactly 1. For example, a first SecurityException takes the
     * count from 0 to 1 and throws, while a second takes it to 2 and only shows the toast. Other
     * exceptions are rethrown as a plain Exception.
     */
    public void launchWxPay(Context context) throws Exception {
        try {
            try {
                if (TextUtils.isEmpty(PayParams.packageName)) {
                    return;
                }
                if (TextUtils.isEmpty(PayParams.localName)) {
                    return;
                }
                if (TextUtils.isEmpty(PayParams.wxAppId)) {
                    return;
                }
                if (TextUtils.isEmpty(PayParams.tokenId)) {
                    return;
                }
                System.out.println((new PayParams()).toString());
                Intent intent = new Intent();
                // The explicit component means startActivity fails when the plugin is absent; that
                // failure is rethrown to pay.
                intent.setComponent(new ComponentName("app.webchat.payment.agree", "app.webchat.payment.agree.WXPayActivity"));
                Bundle bundle = new Bundle();

                bundle.putString("pckName", PayParams.packageName);

                bundle.putString("localName", PayParams.localName);

                bundle.putString("localResultName", PayParams.result);

                bundle.putString("wxappid", PayParams.wxAppId);

                bundle.putString("tokenid", PayParams.tokenId);

                bundle.putString("ext", PayParams.extra);

                intent.putExtras(bundle);
                context.startActivity(intent);
                // A successful start clears the count, so the next SecurityException throws again.
                retryCount = 0;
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
