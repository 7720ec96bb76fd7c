/*
 * Shows a screen for binding a phone number to the current user session, or for starting to unbind
 * one that is already bound. onCreate finds every view by resource name. initPhoneState then reads
 * the session phone and shows either the masked bound number with an unbind link or the bind form.
 * The click listeners and Handlers are built with a reference to this activity. The code-sent
 * callbacks start one of two countdown timers, whose listeners stay attached only between onResume
 * and onPause, and a successful bind writes the typed number back into UserSession.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SpanUtil;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * 绑定手机号码页面
 */
public class MCBindPhoneActivity extends MCBaseActivity {

    /**
     * Both fields are set to this in onCreate, so they are still null while the field initialisers
     * below run.
     */
    Activity activity;
    Context context;

    RelativeLayout setupLayout; //未绑定框
    LinearLayout successLayout; //绑定成功框
    RelativeLayout unbindLayout; //解绑框

    TextView stepVerifyIdentity; //步骤1
    TextView stepSecurityPhone; //步骤2

    TextView stepVerifyIdentityLabel; //步骤1文字
    TextView stepSecurityPhoneLabel;//步骤2文字

    TextView titleText; //标题文本
    EditText bindPhoneInput; //未绑定时，bindPhone输入框
    EditText unbindCodeInput; //解绑输入框
    Button bindPhoneButton; //提交按钮
    Button sendCodeButton; //未绑定时的发验证码button
    Button unbindSendCodeButton; //已绑定的发验证码button

    /**
     * initPhoneState sets currentStep to 1.
     */
    int currentStep; //当前步骤
    int unbindStep = 0; //解绑步骤

    TextView codeTitleText; //验证码输入框的标题text
    EditText codeInput; //验证码输入框
    RelativeLayout codeLayout; //验证码输入框的layout
    TextView backText; //二次绑定layout最下面的返回

    TextView boundPhoneTip; //已绑定时提示已绑定手机号码 txt_bindphone_tip

    /**
     * This listener serves the back and close header icons. In the bound state it also takes over
     * the submit button.
     */
    OnClickListener headerClickListener = new UnbindPhoneClickListener(this);
    protected MCTipDialog tipDialog;//弹出带提示等待框

    /**
     * This one listener is shared by the submit button, both send-code buttons, the back text and
     * the bound-phone tip.
     */
    OnClickListener clickListener = new BindPhoneFormClickListener(this);

    Handler bindCodeHandler = new BindSendCodeHandler(this);
    Handler unbindCodeHandler = new UnbindSendCodeHandler(this);

    /**
     * bindCountdownListener follows timer 2 and unbindCountdownListener follows timer 3. Both are
     * attached in onResume and detached in onPause.
     */
    MessageListener bindCountdownListener = new BindCodeCallback(this);
    MessageListener unbindCountdownListener = new UnbindCodeCallback(this);

    /**
     * 获取绑定手机号码数据
     */
    public Handler bindHandler = new BindPhoneResultHandler(this);

    /**
     * 获取解绑手机接口
     */
    public Handler unbindHandler = new UnbindPhoneResultHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The layout and every view below are looked up by resource name at runtime, so these
        // strings must match the names in the XML.
        setContentView(getLayoutResId("activity_mch_personal_info_bindphone"));

        initView();

        initPhoneState();

    }

    /**
     * 初始化界面
     */
    private void initView() {
        MCLog.e("MCBindPhoneActivity", "fun#initView");
        TextView titleView = (TextView) findViewById(ResourceUtils.getIdByName(this,
                "tv_mch_header_title"));
        titleView.setText("安全中心");

        ImageView backView = (ImageView) findViewById(ResourceUtils.getIdByName(this,
                "iv_mch_header_back"));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(headerClickListener);

        ImageView closeView = (ImageView) findViewById(ResourceUtils.getIdByName(this,
                "iv_mch_header_close"));
        // The close icon is hidden but still gets the header listener.
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(headerClickListener);

        // The tip stays hidden until initPhoneState decides whether a phone is bound.
        boundPhoneTip = (TextView) findViewById(getIdResId("txt_bindphone_tip"));
        boundPhoneTip.setVisibility(View.GONE);
        setupLayout = (RelativeLayout) findViewById(getIdResId("bindphone_body_setup"));
        successLayout = (LinearLayout) findViewById(getIdResId("bindphone_body_setsuccess"));

        unbindLayout = (RelativeLayout) findViewById(getIdResId("ll_unbindphone"));
        unbindLayout.setVisibility(View.GONE);

        stepVerifyIdentity = (TextView) findViewById(getIdResId("step_verifyidentity"));
        stepSecurityPhone = (TextView) findViewById(getIdResId("step_securityphone"));

        stepVerifyIdentityLabel = (TextView) findViewById(getIdResId("step_verifyidentity_"));
        stepSecurityPhoneLabel = (TextView) findViewById(getIdResId("step_securityphone_"));
        titleText = (TextView) findViewById(getIdResId("text_title"));

        bindPhoneInput = (EditText) findViewById(getIdResId("edt_bindphone"));
        unbindCodeInput = (EditText) findViewById(getIdResId("edt_unbindphone"));
        bindPhoneButton = (Button) findViewById(getIdResId("btn_bindphone"));
        bindPhoneButton.setOnClickListener(clickListener);

        sendCodeButton = (Button) findViewById(getIdResId("msg_mm"));
        sendCodeButton.setOnClickListener(clickListener);
        unbindSendCodeButton = (Button) findViewById(getIdResId("btn_msg_mm"));
        unbindSendCodeButton.setOnClickListener(clickListener);

        codeTitleText = (TextView) findViewById(getIdResId("text_title_add"));
        codeInput = (EditText) findViewById(getIdResId("edt_bindphone1"));
        codeLayout = (RelativeLayout) findViewById(getIdResId("relativeLayout11"));
        backText = (TextView) findViewById(getIdResId("text_back"));
        backText.setOnClickListener(clickListener);
    }

    /**
     * 初始化绑定 初始值
     */
    private void initPhoneState() {
        currentStep = 1;
        // The code title and the code field are hidden each time the state is initialised.
        codeTitleText.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        String phoneString = UserSession.getInstance().getPhone();

        // A phone counts as bound only if it is non-empty and has at least 11 characters. Anything
        // shorter shows the bind form instead.
        if (!TextUtils.isEmpty(phoneString) && phoneString.length() >= 11) // 用户已绑定了手机号
        {
            StringBuilder s = new StringBuilder();
            s.append("已绑定手机号:");
            // This masks characters 3 to 6, so 12345678901 becomes 123****8901. Everything from
            // index 7 on is kept as is.
            s.append(phoneString.substring(0, 3));
            s.append("****");
            s.append(phoneString.substring(7));
            s.append("  ");
            s.append("解除绑定");

            // For an 11-character number, the label (7) plus the masked number (3+4+4) plus two
            // spaces make 20 characters, so positions 20 to 24 are exactly 解除绑定. trim changes
            // nothing here because the string ends in text.
            SpannableString tipSpan = SpanUtil.setColor(SpanUtil.createSpannable(s.toString().trim(), 20, 24), Color.WHITE, 20, 24);
            boundPhoneTip.setText(tipSpan);
            boundPhoneTip.setVisibility(View.VISIBLE);
            boundPhoneTip.setOnClickListener(clickListener);
            setupLayout.setVisibility(View.GONE);
            // While a phone is bound, the submit button answers through the header listener
            // instead of the form listener.
            bindPhoneButton.setOnClickListener(headerClickListener);
        } else {
            boundPhoneTip.setVisibility(View.GONE);
            setupLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both countdown listeners come back on, as onPause removes both.
        TimeFactory.creator(2).getTimeChange().addListener(bindCountdownListener);
        TimeFactory.creator(3).getTimeChange().addListener(unbindCountdownListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removal mirrors the additions in onResume, so countdown ticks are not delivered while
        // the screen is paused.
        TimeFactory.creator(2).getTimeChange().removeListener(bindCountdownListener);
        TimeFactory.creator(3).getTimeChange().removeListener(unbindCountdownListener);
    }

    protected void onBindSuccess() {
        //修改本地UserSession中的phone信息为新绑定的手机号
        UserSession.getInstance().setPhone(bindPhoneInput.getText().toString().trim());
        // These lines mark step 2 as reached with the text colour and the yellow ball drawable,
        // then swap the form and button for the success panel.
        stepSecurityPhoneLabel.setTextColor(0xfffe870e);
        stepSecurityPhone.setBackgroundResource(getDrawableResId("mch_bindphone_progressball_yellow"));
        setupLayout.setVisibility(View.GONE);
        bindPhoneButton.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    void onBindCodeSent(VerifyCode verifyCode) {
        // This starts timer 2, the one bindCountdownListener follows.
        TimeFactory.creator(2).start();
        ToastUtils.show(activity, "验证码发送成功,请查收");
        // This clears the code field, not bindPhoneInput.
        codeInput.setText("");
    }

    void onUnbindCodeSent(VerifyCode verifyCode) {
        // This starts timer 3, the one unbindCountdownListener follows, and empties the unbind
        // code field.
        TimeFactory.creator(3).start();
        ToastUtils.show(activity, "验证码发送成功,请查收");
        unbindCodeInput.setText("");
    }
}
