package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.paysdk.bean.LoginModel2;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.callback.RegisterCallback;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

public class PlatformRegisterDialog extends DialogFragment implements
        View.OnClickListener, View.OnFocusChangeListener, MessageListener {
    boolean cancelable = true;
    DialogInterface.OnKeyListener keyListener;

    View.OnClickListener submitListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;

    /**
     * 注册接口回调
     */
    RegisterCallback listener = new RegisterCallbackAdapter(this);

    LoginEventListener callback;

    EditText passwordField;
    EditText accountField;
    EditText codeField;
    Button getCodeButton;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PlatformRegisterDialog() {

    }

    Handler handler = new CountdownHandler2(this);

    public PlatformRegisterDialog(Context context) {

    }

    @Override
    public void onPause() {
        super.onPause();
        TimeFactory.creator(1).calcel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourceUtils.getResourceId(LoginModel2.context, "layout",
                        "dialog_mch_platform_register"), container, false);
        accountField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginModel2.context, "id", "edt_mc_platform_register_account"));
        accountField.setOnFocusChangeListener(this);
        passwordField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginModel2.context, "id", "edt_mc_platform_register_password"));
        codeField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginModel2.context, "id", "edt_mc_platform_register_msg"));
        Button loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(
                        LoginModel2.context, "id", "btn_mc_platform_registertologin"));
        loginButton.setOnClickListener(new ToLoginClickListener(this));
        TextView agreement = view.findViewById(ResourceUtils.getResourceId(LoginModel2.context, "id", "txt_mc_agreement"));
        agreement.setOnClickListener(new RegisterAgreementClickListener(this));

        Button submitButton = (Button) view.findViewById(ResourceUtils.getResourceId(
                        LoginModel2.context, "id", "btn_mc_platform_register"));
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        getCodeButton = view.findViewById(ResourceUtils.getResourceId(
                LoginModel2.context, "id", "msg_mm"));
        getCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
        setCancelable(false);
        getDialog().setOnKeyListener(new RegisterBackKeyListener(this));
        return view;
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setCallback(LoginEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final int accountId = ResourceUtils.getResourceId(LoginModel2.context, "id",
                "edt_mc_platform_register_account");
        if ((v.getId() == accountId) && !hasFocus) {
            return;
        }
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onMessage(String back) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = back;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getResourceId(LoginModel2.context, "style", "MCCustomDialog"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
