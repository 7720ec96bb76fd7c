/*
 * Builds its view in code: a LinearLayout holding a ProgressBar and a text view for the dots, with
 * a tap listener on the whole layout. onStart sends message 1 to the dots handler, so the
 * animation begins each time the dialog is shown. setCancelable mirrors the flag into a field that
 * the tap listener can read.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain progress dialog shown while the pay-channel dialog is prepared: a spinner and dots that
 * grow every 300 ms (DotsAnimationHandler). A tap closes it only when it is cancelable.
 */
public class LoadingDialog extends Dialog {

    /**
     * Static slot for a shared instance; nothing in this class assigns it.
     */
    public static LoadingDialog instance;

    /**
     * Starts as true to match Dialog's own default until setCancelable is called.
     */
    boolean cancelable = true;
    TextView dotsText;
    Handler handler;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(new ProgressBar(getContext()));
        dotsText = new TextView(getContext());
        layout.addView(dotsText);
        layout.setOnClickListener(new LoadingCloseListener(this));
        setContentView(layout);
        // Created in onCreate, which Dialog runs before onStart, so the handler exists when
        // onStart sends its first message.
        handler = new DotsAnimationHandler(this);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Stored next to the super call so this package's code can read the current flag.
        this.cancelable = flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.sendEmptyMessage(1);
    }
}
