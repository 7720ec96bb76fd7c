/*
 * Runs the phone binding screen. refreshPhoneState picks the path from the session phone: with at
 * least eleven characters it shows the unbind steps, otherwise the tip and bind step 1. All step
 * buttons share one click listener. Send-code replies come through paired MessageListener and
 * Handler objects, and results come through the two public handlers. Most views are
 * package-visible so these helper classes can change the steps.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

public class BindPhoneDialogFragment extends DialogFragment {
    private int currentStep = 0;
    Context context;
    FragmentManager fragmentManager;
    int requestCode;
    TextView verifyIdentityBall;
    TextView verifyIdentityText;
    private LinearLayout tipLayout;
    LinearLayout step1Layout;
    LinearLayout step2Layout;
    LinearLayout unbind1Layout;
    LinearLayout unbind2Layout;
    private TextView step1Ball;
    private TextView step1Text;
    private TextView securityPhoneBall;
    private TextView securityPhoneText;
    TextView unbind1PhoneText;
    EditText step1Input;
    private Button step1NextButton;
    Button unbind2SendCodeButton;
    private Button step2NextButton;
    private Button unbind1NextButton;
    private Button unbind2NextButton;
    Button step2SendCodeButton;
    private ImageView step3OkImage;
    ImageView unbind3MoveOkImage;
    EditText step2PhoneInput;
    EditText step2CodeInput;
    EditText unbind2CodeInput;
    protected MCTipDialog tipDialog;

    /**
     * One listener instance serves all five step buttons, so it has to tell them apart by the
     * clicked view.
     */
    OnClickListener clickListener = new BindPhoneStepClickListener(this);
    /**
     * The bind and unbind flows each have a code callback and handler pair, each built around this
     * fragment.
     */
    MessageListener bindCodeCallback = new BindPhoneCodeCallback(this);
    Handler bindCodeHandler = new BindPhoneCodeHandler(this);
    MessageListener unbindCodeCallback = new UnbindPhoneCodeCallback(this);
    Handler unbindCodeHandler = new UnbindPhoneCodeHandler(this);
    /**
     * Public so that other classes can deliver bind and unbind results.
     */
    public Handler bindResultHandler = new BindPhoneResultHandler(this);
    public Handler unbindResultHandler = new UnbindPhoneResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled here so that onCreateView's resource lookups have a context when the no-argument
        // constructor was used.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
    }

    public BindPhoneDialogFragment() {
    }

    /**
     * The context is used for every resource lookup and toast. With the no-argument constructor
     * onCreate takes the activity.
     */
    public BindPhoneDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Depends on context already being set by the constructor or onCreate.
        View rootView = inflater.inflate(ResourceUtils.getResourceId(this.context, "layout", "activity_mch_personal_info_bindphone"), parent, false);
        // initViews must come first because refreshPhoneState uses the layouts it assigns.
        this.initViews(rootView);
        this.refreshPhoneState();
        return rootView;
    }

    private void refreshPhoneState() {
        String phone = UserSession.getInstance().getPhone();
        // An 11-character phone shows the unbind path. An empty or 10-character phone shows the
        // bind tip and step 1. The step 2 and unbind 2 layouts are not changed here.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            this.tipLayout.setVisibility(View.GONE);
            this.step1Layout.setVisibility(View.GONE);
            this.unbind1Layout.setVisibility(View.VISIBLE);
            this.unbind1PhoneText.setText(phone);
        } else {
            this.unbind1Layout.setVisibility(View.GONE);
            this.tipLayout.setVisibility(View.VISIBLE);
            this.step1Layout.setVisibility(View.VISIBLE);
        }

    }

    private void initViews(View rootView) {
        MCLog.e("BindPhoneDialogFragment", "fun#initView");
        TextView titleTextView = rootView.findViewById(ResourceUtils.getViewId(this.context, "tv_mch_header_title"));
        titleTextView.setText("手机安全绑定");
        ImageView backImageView = rootView.findViewById(ResourceUtils.getViewId(this.context, "iv_mch_header_back"));
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new BindPhoneBackListener(this));
        this.tipLayout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_bp_tip"));
        this.step1Ball = rootView.findViewById(ResourceUtils.getViewId(this.context, "step1"));
        this.step1Text = rootView.findViewById(ResourceUtils.getViewId(this.context, "step1_"));
        this.verifyIdentityBall = rootView.findViewById(ResourceUtils.getViewId(this.context, "step_verifyidentity"));
        this.verifyIdentityText = rootView.findViewById(ResourceUtils.getViewId(this.context, "step_verifyidentity_"));
        this.securityPhoneBall = rootView.findViewById(ResourceUtils.getViewId(this.context, "step_securityphone"));
        this.securityPhoneText = rootView.findViewById(ResourceUtils.getViewId(this.context, "step_securityphone_"));
        this.step1Layout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_step1"));
        this.step1Input = rootView.findViewById(ResourceUtils.getViewId(this.context, "et_step1_input"));
        this.step1NextButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_step1_next"));
        // Every step button gets the shared listener, so adding a button means handling it there.
        this.step1NextButton.setOnClickListener(this.clickListener);
        this.step2Layout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_step2"));
        this.step2PhoneInput = rootView.findViewById(ResourceUtils.getViewId(this.context, "edt_step2_phone"));
        this.step2CodeInput = rootView.findViewById(ResourceUtils.getViewId(this.context, "edt_step2_code"));
        this.step2SendCodeButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_step2_msg_mm"));
        this.step2SendCodeButton.setOnClickListener(this.clickListener);
        this.step2NextButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_step2_next"));
        this.step2NextButton.setOnClickListener(this.clickListener);
        this.step3OkImage = rootView.findViewById(ResourceUtils.getViewId(this.context, "iv_step3_ok"));
        this.unbind1Layout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_unbind1"));
        this.unbind1PhoneText = rootView.findViewById(ResourceUtils.getViewId(this.context, "tv_unbind1_phone"));
        this.unbind1NextButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_unbind1_next"));
        this.unbind1NextButton.setOnClickListener(this.clickListener);
        this.unbind2Layout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_unbind2"));
        this.unbind2CodeInput = rootView.findViewById(ResourceUtils.getViewId(this.context, "edt_unbind2_phone"));
        this.unbind2SendCodeButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_unbind2_msg_mm"));
        this.unbind2SendCodeButton.setOnClickListener(this.clickListener);
        this.unbind2NextButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "btn_unbind2_next"));
        this.unbind2NextButton.setOnClickListener(this.clickListener);
        this.unbind3MoveOkImage = rootView.findViewById(ResourceUtils.getViewId(this.context, "iv_unbind3_moveok"));
    }

    /**
     * Last bind step: hides step 2, shows the done image, and marks the third progress ball with
     * the current drawable and a green label.
     */
    protected void showBindSuccessStep() {
        this.step2Layout.setVisibility(View.GONE);
        this.step3OkImage.setVisibility(View.VISIBLE);
        this.securityPhoneBall.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "mch_bindphone_progressball_3_cur"));
        this.securityPhoneText.setTextColor(Color.parseColor("#81e62f"));
    }

    void onBindCodeSent(VerifyCode code) {
        // Starts the timer that TimeFactory.creator returns for 2; the unbind path below uses 3.
        TimeFactory.creator(2).start();
        ToastUtils.show(this.context, "验证码发送成功,请查收");
    }

    void onUnbindCodeSent(VerifyCode code) {
        // Same as onBindCodeSent, but starts the timer for 3.
        TimeFactory.creator(3).start();
        ToastUtils.show(this.context, "验证码发送成功,请查收");
    }
}
