package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.UserManager;
import com.weldatra.paysdk.http.request.BindPhoneRequest;
import com.weldatra.paysdk.http.request.SendPhoneCodeRequest;
import com.weldatra.paysdk.utils.ToastUtil;
import com.weldatra.paysdk.view.dialog.DialogManager;

class BindPhoneClickListener2 implements OnClickListener {
    final MCBindPhoneActivity activity;

    BindPhoneClickListener2(MCBindPhoneActivity mCBindPhoneActivity) {
        this.activity = mCBindPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.activity.getIdRes("text_back")) {
            this.activity.finish();
        } else if (view.getId() == this.activity.getIdRes("btn_bindphone") && this.activity.bindStatus == 0) {
            if (this.activity.currentStep == 1) {
                String trim = this.activity.bindPhoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show(this.activity.activity, "\u8bf7\u5148\u8f93\u5165\u5bc6\u7801");
                } else if (trim.equals(UserManager.getInstance().userInfo.getPassword())) {
                    this.activity.stepVerifyIdentity.setBackgroundResource(this.activity.getDrawableId("mch_bindphone_progressball_yellow"));
                    this.activity.titleText.setText("\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    this.activity.bindPhoneInput.setText("");
                    this.activity.stepVerifyIdentityDone.setTextColor(-96498);
                    this.activity.bindButton.setText("\u786e\u8ba4");
                    this.activity.msgButton.setVisibility(0);
                    this.activity.titleAddText.setVisibility(0);
                    this.activity.codeLayout.setVisibility(0);
                    this.activity.currentStep = 2;
                } else {
                    ToastUtil.show(this.activity.activity, "\u5bc6\u7801\u8f93\u5165\u4e0d\u6b63\u786e");
                }
            } else if (this.activity.currentStep == 2) {
                String trim2 = this.activity.bindPhoneInput.getText().toString().trim();
                String trim3 = this.activity.codeInput.getText().toString().trim();
                ToastUtil.show(this.activity.activity, trim3);
                if (TextUtils.isEmpty(trim2)) {
                    ToastUtil.show(this.activity.activity, "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7\u7801");
                } else if (!trim2.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                    ToastUtil.show(this.activity.activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                } else if (TextUtils.isEmpty(trim3)) {
                    ToastUtil.show(this.activity.activity, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                } else {
                    try {
                        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
                        bindPhoneRequest.setPhone(trim2);
                        bindPhoneRequest.setType("phone");
                        bindPhoneRequest.setCode(trim3);
                        bindPhoneRequest.post(this.activity.sendCodeResultHandler);
                    } catch (Exception e) {
                        ToastUtil.show(this.activity.activity, "\u7a0b\u5e8f\u5f02\u5e38");
                        e.printStackTrace();
                    }
                    this.activity.currentStep = 2;
                }
            }
        } else if (view.getId() == this.activity.getIdRes("msg_mm")) {
            DialogManager.getInstance(2).getTimer().addCallback(this.activity.codeSentListener);
            DialogManager.getInstance(3).getTimer().removeCallback(this.activity.verifyListener);
            this.activity.msgMmButton.setEnabled(true);
            this.activity.msgMmButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
            String trim4 = this.activity.bindPhoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(trim4)) {
                ToastUtil.show(this.activity.activity, "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7\u7801");
            } else if (!trim4.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                ToastUtil.show(this.activity.activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            } else {
                this.activity.msgButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
                this.activity.msgButton.setEnabled(false);
                SendPhoneCodeRequest sendPhoneCodeRequest = new SendPhoneCodeRequest();
                sendPhoneCodeRequest.setPhone(trim4);
                sendPhoneCodeRequest.post(this.activity.sendCodeResultHandler);
            }
        } else if (view.getId() == this.activity.getIdRes("btn_msg_mm")) {
            DialogManager.getInstance(3).getTimer().addCallback(this.activity.verifyListener);
            DialogManager.getInstance(2).getTimer().removeCallback(this.activity.codeSentListener);
            this.activity.msgButton.setEnabled(true);
            this.activity.msgButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
            String uid = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                ToastUtil.show(this.activity.activity, "\u8be5\u8d26\u53f7\u6ca1\u6709\u7ed1\u5b9a\u624b\u673a\u53f7\u7801");
            } else if (!uid.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                ToastUtil.show(this.activity.activity, "\u8be5\u8d26\u53f7\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u7801\u65e0\u6cd5\u88ab\u8bc6\u522b");
            } else {
                this.activity.msgMmButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
                this.activity.msgMmButton.setEnabled(false);
                SendPhoneCodeRequest sendPhoneCodeRequest2 = new SendPhoneCodeRequest();
                sendPhoneCodeRequest2.setPhone(uid);
                sendPhoneCodeRequest2.post(this.activity.verifyResultHandler);
            }
        } else if (view.getId() == this.activity.getIdRes("txt_bindphone_tip")) {
            if (this.activity.bindStatus == 1) {
                this.activity.unbindLayout.setVisibility(8);
                this.activity.bindStatus = 0;
            } else if (this.activity.bindStatus == 0) {
                this.activity.unbindLayout.setVisibility(0);
                this.activity.bindStatus = 1;
            }
        }
    }
}
