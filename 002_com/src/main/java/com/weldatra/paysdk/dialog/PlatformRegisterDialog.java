/*
 * Registration dialog fragment. onCreateView inflates a layout found by name, keeps the account,
 * password, code and get-code views in package fields, and wires each button to a listener class
 * in this package that receives this dialog. Countdown or result strings arrive through onMessage
 * or handle and are posted to countdownHandler, so they are applied on that handler's looper.
 * onPause cancels the timer from TimeFactory.creator(1). onStart sizes and centres the window
 * before it appears. Every resource id is resolved by name from LoginDialogModel.context, so that
 * context must be set before onCreate.
 */
package com.weldatra.paysdk.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.ActionTag;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.stringcallback.StringCallback;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SpanUtil;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * 平台注册对话框
 */
@SuppressLint("NewApi")
public class PlatformRegisterDialog extends DialogFragment implements
        View.OnClickListener, View.OnFocusChangeListener, MessageListener, StringCallback {
    boolean cancelable = true;
    /**
     * setKeyListener stores this listener, but onCreateView installs a RegisterBackKeyListener
     * built on this dialog as the window's key listener.
     */
    DialogInterface.OnKeyListener keyListener;

    /**
     * Both setToLoginListener and setSubmitListener write this field. ToLoginClickListener only
     * dismisses the dialog and calls it when it is non-null.
     */
    View.OnClickListener toLoginListener;
    private View.OnFocusChangeListener focusListener;
    /**
     * setClickListener and setQuickRegisterListener both write this field, so the last call wins.
     */
    View.OnClickListener quickRegisterListener;

    /**
     * Starts false, so submitting is refused until the agreement toggle sets it.
     */
    boolean agreed;
    Button readButton;

    /**
     * 注册接口回调
     */
    ActionTag listener = new RegisterCallbackAdapter(this);

    LoginEventListener callback;

    /**
     * These fields are package-private because the listener classes in this package read and write
     * them directly. The views stay null until onCreateView runs.
     */
    EditText passwordField;
    EditText accountField;
    EditText codeField;
    Button getCodeButton;

    public void setClickListener(View.OnClickListener quickRegisterListener) {
        this.quickRegisterListener = quickRegisterListener;
    }

    public void setQuickRegisterListener(View.OnClickListener quickRegisterListener) {
        this.quickRegisterListener = quickRegisterListener;
    }

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, and
     * listeners given through setters are not restored then.
     */
    public PlatformRegisterDialog() {

    }

    /**
     * Handler() binds to the looper of the constructing thread, so the dialog must be constructed
     * on a looper thread.
     */
    Handler countdownHandler = new RegisterCountdownHandler(this);

    /**
     * The context argument is not kept; every resource lookup uses LoginDialogModel.context.
     */
    public PlatformRegisterDialog(Context context) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer from TimeFactory.creator(1) each time the dialog pauses.
        // ToLoginClickListener also unregisters this dialog from that creator(1) timer.
        TimeFactory.creator(1).cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourceUtils.getResourceId(LoginDialogModel.context, "layout",
                        "dialog_mch_platform_register"), container, false);
        accountField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginDialogModel.context, "id", "edt_mc_platform_register_account"));
        // Only the account field reports focus changes to this dialog, and onFocusChange forwards
        // only its loss of focus.
        accountField.setOnFocusChangeListener(this);
        passwordField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginDialogModel.context, "id", "edt_mc_platform_register_password"));
        codeField = (EditText) view.findViewById(ResourceUtils.getResourceId(
                        LoginDialogModel.context, "id", "edt_mc_platform_register_msg"));
        Button loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(
                        LoginDialogModel.context, "id", "btn_mc_platform_registertologin"));
        loginButton.setText(SpanUtil.applySpan(loginButton.getText().toString().trim()));
        loginButton.setOnClickListener(new ToLoginClickListener(this));

        readButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_read"));
        // The toggle starts with the unselected drawable to match agreed being false.
        readButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_platform_login_unseleceted"));
        readButton.setOnClickListener(readClickListener);
        // The checkbox, its label and the agreement text share one listener. Tapping the agreement
        // text always leaves agreed true.
        view.findViewById(ResourceUtils.getResId(LoginDialogModel.context,"id","txt_mc_read")).setOnClickListener(readClickListener);
        TextView agreement = view.findViewById(ResourceUtils.getResourceId(LoginDialogModel.context, "id", "txt_mc_agreement"));
        agreement.setOnClickListener(readClickListener);

        Button regButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context,"id","btn_reg"));
        regButton.setText(SpanUtil.applySpan(regButton.getText().toString().trim()));
        regButton.setOnClickListener(new ToQuickRegisterClickListener(this));
        Button submitButton = (Button) view.findViewById(ResourceUtils.getResourceId(
                        LoginDialogModel.context, "id", "btn_mc_platform_register"));
        // The submit and get-code handlers receive the dialog itself rather than the views, so
        // they see the fields assigned in this method.
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        getCodeButton = view.findViewById(ResourceUtils.getResourceId(
                LoginDialogModel.context, "id", "msg_mm"));
        getCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
        // With cancelable false, the back key and outside taps do not dismiss the dialog on their
        // own, and back presses go to RegisterBackKeyListener.
        setCancelable(false);
        // getDialog() is already non-null here, because DialogFragment creates the dialog before
        // it inflates the view.
        getDialog().setOnKeyListener(new RegisterBackKeyListener(this));
        return view;
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setCallback(LoginEventListener callback) {
        this.callback = callback;
    }

    /**
     * This is a field initializer that runs during construction, so it is non-null when
     * onCreateView attaches it to three views.
     */
    View.OnClickListener readClickListener = new AgreementClickListener(this);

    public void setToLoginListener(View.OnClickListener toLoginListener) {
        this.toLoginListener = toLoginListener;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The id is looked up by name on every call. Any other view, or the account field gaining
        // focus, falls through and is ignored.
        final int accountId = ResourceUtils.getResourceId(LoginDialogModel.context, "id",
                "edt_mc_platform_register_account");
        if ((v.getId() == accountId) && !hasFocus) {
            // The external listener runs only when the account field loses focus, and only if
            // setFocusListener supplied one.
            if (focusListener != null) {
                focusListener.onFocusChange(v, hasFocus);
            }
            return;
        }
    }

    public void setSubmitListener(View.OnClickListener toLoginListener) {
        this.toLoginListener = toLoginListener;
    }

    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Results go through countdownHandler so the button is only changed on the looper of the thread
     * that built the dialog.
     */
    @Override
    public void onMessage(String secondsLeft) {
        Message msg = new Message();
        // what is 0 and obj carries the string, and RegisterCountdownHandler receives both on its
        // looper.
        msg.what = 0;
        msg.obj = secondsLeft;
        countdownHandler.sendMessage(msg);
    }

    @Override
    public void handle(String result) {
        // StringCallback results follow the same Handler path as countdown messages.
        onMessage(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the MCCustomDialog style, whose id is found by name,
        // removes the default dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getResourceId(LoginDialogModel.context, "style", "MCCustomDialog"));
    }

    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        // getSize gives the display size in pixels that the app can use, which can leave out
        // system bars.
        display.getSize(screenSize);
        // Portrait uses 80% of the screen width; landscape or square uses 50%. For example,
        // 1080x1920 gives 864 and 1920x1080 gives 960.
        float widthRatio = 0.8f ;
        if(screenSize.x >= screenSize.y){
            widthRatio = 0.5f ;
        }
        int width = (int) (screenSize.x * widthRatio);
        dialogWindow.getAttributes().width = width;
        // The height wraps the content, so only the width depends on the screen size.
        dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // super.onStart shows the dialog, so the width and gravity are set before it first
        // appears.
        super.onStart();
    }
}
