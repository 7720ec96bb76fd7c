package com.weldatra.paysdk.miui;

import android.app.AlertDialog;
import android.content.Context;

import com.weldatra.open.PermissionCallback;
import com.weldatra.open.QWXmObserver;

/**
 * Shows a tip asking the user to turn on the floating window permission. Pressing the confirm
 * button passes the context to permissionObserver, or to permissionHelper when the dialog was
 * built with one. Only a positive button is set.
 */
public class FloatPermissionDialog {
    
    QWXmObserver permissionObserver;
    PermissionCallback permissionHelper;
    public Context context;
    
    public FloatPermissionDialog(Context context,QWXmObserver permissionObserver){
        this.context = context;
        this.permissionObserver = permissionObserver;
    }

    public FloatPermissionDialog(Context context, PermissionCallback permissionHelper) {
        this.context = context;
        this.permissionHelper = permissionHelper;
    }

    /**
     * 显示提示
     */
    public void showPermissionTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("悬浮窗权限:开启享受更多服务")
                .setMessage("设置->授权管理->应用管理->\"你的应用名称\"->显示悬浮窗")
                .setPositiveButton("确定", new PermissionClickListener(this)).show();
    }

    /**
     * 显示弹出框
     */
    public void showPermissionDialog(){
        new AlertDialog.Builder(context)
                .setTitle("悬浮窗权限")
                .setMessage("您需要开启悬浮窗权限才可以享受更多服务！")
                .setPositiveButton("去开启", new PermissionClickListener(this))
                .show();
    }

}
