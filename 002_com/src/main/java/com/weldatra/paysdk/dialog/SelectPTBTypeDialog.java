package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.callback.PTBTypeCallback;
import com.weldatra.paysdk.utils.ResourceUtils;

public class SelectPTBTypeDialog extends DialogFragment {

    Boolean initialized;
    PTBTypeCallback callback;// 回调
    Button radioButton;
    Context context;

    View.OnClickListener typeClickListener = new SelectPTBToggleListener(this);

    public SelectPTBTypeDialog() {
    }

    public SelectPTBTypeDialog(Context context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "dialog_mch_select_ptb_type"), container, false);
        Bundle args = getArguments();
        if (args == null) return view;

        initialized = false;

        // 标题
        CharSequence title = args.getCharSequence("s_title");

        TextView titleText = view.findViewById(ResourceUtils.getResourceId(context, "id", "tx_mch_select_ptb_title"));
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        // 玩家余额
        CharSequence uptb = args.getCharSequence("s_user_ptb");

        TextView uptbText = view.findViewById(ResourceUtils.getResourceId(context, "id", "tx_mch_select_ptb_userptb"));
        if (TextUtils.isEmpty(uptb)) {
            uptbText.setVisibility(View.GONE);
        } else {
            uptbText.setVisibility(View.VISIBLE);
            uptbText.setText(uptb);
        }

        // 绑定余额
        CharSequence bptb = args.getCharSequence("s_game_ptb");

        TextView bptbText = view.findViewById(ResourceUtils.getResourceId(context, "id", "tx_mch_select_ptb_bindptb"));
        if (TextUtils.isEmpty(bptb)) {
            bptbText.setVisibility(View.GONE);
        } else {
            bptbText.setVisibility(View.VISIBLE);
            bptbText.setText(bptb);
        }

        // 支付额度
        CharSequence ptb = args.getCharSequence("s_pay_ptb");

        TextView ptbText = view.findViewById(ResourceUtils.getResourceId(context, "id", "tx_mch_select_ptb_gameptb"));
        if (TextUtils.isEmpty(ptb)) {
            ptbText.setVisibility(View.GONE);
        } else {
            ptbText.setVisibility(View.VISIBLE);
            ptbText.setText(ptb);
        }

        // 按钮
        LinearLayout gpbtn = view.findViewById(ResourceUtils.getResourceId(context, "id", "ll_mch_radio_gameptb"));
        gpbtn.setOnClickListener(typeClickListener);

        radioButton = view.findViewById(ResourceUtils.getResourceId(context, "id", "btn_mch_radio_gameptb"));
        radioButton.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "mch_selectptb_unselected"));
        radioButton.setOnClickListener(typeClickListener);

        Button payBtn = view.findViewById(ResourceUtils.getResourceId(context, "id", "btn_mch_dialog_ptbpay"));
        payBtn.setOnClickListener(new SelectPTBConfirmListener(this));
        setCancelable(args.getBoolean("cancelable", true));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        float scale = (size.x < size.y) ? 0.8F : 0.5F;
        window.getAttributes().width = (int) (size.x * scale);
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        super.onStart();
    }

    public void setCallback(PTBTypeCallback callback) {
        this.callback = callback;
    }
}
