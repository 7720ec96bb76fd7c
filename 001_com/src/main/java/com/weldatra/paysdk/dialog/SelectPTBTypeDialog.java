/*
 * Builds a frame-less dialog fragment from a named layout. onCreateView fills four optional texts
 * from the argument bundle, hides the empty ones, and attaches a shared toggle listener and a
 * confirm listener, both built with this fragment as owner. onCreate settles the context and style
 * before that, and onStart sizes the window to a share of the screen width before the dialog
 * appears.
 */
package com.weldatra.paysdk.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.callback.ViewStateCallback;
import com.weldatra.paysdk.utils.ResourceUtils;

public class SelectPTBTypeDialog extends DialogFragment {

    /**
     * Every resource lookup uses this context. Without the one-argument constructor, onCreate
     * takes the activity.
     */
    Context context;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment; onCreate
     * then fills in context.
     */
    public SelectPTBTypeDialog(){
        super();
    }

    public SelectPTBTypeDialog(Context context){
        super();
        this.context = context;
    }

    Button ptbButton;
    /**
     * Stays null when there are no arguments, because onCreateView resets it to false only after
     * the null check.
     */
    Boolean selected;

    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is already set here, because onCreate runs before onCreateView.
        View view = inflater.inflate(
                ResourceUtils.getResId(context, "layout", "dialog_mch_select_ptb_type"),
                container, false);

        Bundle arguments = getArguments();
        // Without arguments the inflated layout comes back bare: no texts or listeners are set,
        // and cancelable keeps its previous value.
        if (arguments == null) {
            return view;
        }

        selected = false;

        TextView textView;
        CharSequence text;

        // All four texts follow one rule: a null or empty text hides its TextView with GONE so it
        // takes no space, and any other text is shown.
        text = arguments.getCharSequence("s_title");
        textView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "tx_mch_select_ptb_title"));
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        text = arguments.getCharSequence("s_user_ptb");
        textView = (TextView) view.findViewById(ResourceUtils.getResId(context,"id","tx_mch_select_ptb_userptb"));
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        // s_game_ptb fills the view whose id ends in bindptb, and s_pay_ptb below fills the one
        // ending in gameptb.
        text = arguments.getCharSequence("s_game_ptb");
        textView = (TextView) view.findViewById(ResourceUtils.getResId(context,"id","tx_mch_select_ptb_bindptb"));
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        text = arguments.getCharSequence("s_pay_ptb");
        textView = (TextView) view.findViewById(ResourceUtils.getResId(context,"id","tx_mch_select_ptb_gameptb"));
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }


        ((LinearLayout) view.findViewById(ResourceUtils.getResId(context, "id", "ll_mch_radio_gameptb"))).setOnClickListener(toggleListener);

        // The button starts with the unselected drawable to match selected=false, and it shares
        // toggleListener with the row, so a tap on either acts the same.
        ptbButton = (Button) view.findViewById(ResourceUtils.getResId(context,"id","btn_mch_radio_gameptb"));
        ptbButton.setBackgroundResource(ResourceUtils.getResId(context,"drawable","mch_selectptb_unselected"));
        ptbButton.setOnClickListener(toggleListener);

        Button confirmButton = (Button) view.findViewById(ResourceUtils.getResId(context,"id","btn_mch_dialog_ptbpay"));
        confirmButton.setOnClickListener(new SelectPTBConfirmListener(this));

        // Cancelable defaults to true when the bundle has no "cancelable" key.
        setCancelable(arguments.getBoolean("cancelable", true));

        return view;
    }

    /**
     * Field initializers run during construction, so this listener exists before onCreateView
     * attaches it.
     */
    View.OnClickListener toggleListener = new SelectPTBToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A context given to the constructor is kept, and the activity is used only when there is
        // none.
        if (context == null) context = getActivity();
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getResId(context,"style","MCCustomDialog"));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Example: a 1080x1920 portrait screen keeps 0.8 and gets a width of 864 px, while a
        // 1920x1080 landscape screen uses 0.5 and gets 960 px. A square screen counts as
        // landscape, because the test is x >= y.
        float widthRatio = 0.8f ;
        if(screenSize.x >= screenSize.y){
            widthRatio = 0.5f ;
        }
        int width = (int) (screenSize.x * widthRatio);
        dialogWindow.getAttributes().width = width;
        dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        super.onStart();
    }


    /**
     * Only setCallback writes this field, and nothing in this class reads it.
     */
    ViewStateCallback callback;

    public void setCallback(ViewStateCallback callback) {
        this.callback = callback;
    }
}
