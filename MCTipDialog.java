package com.weldatra.paysdk.dialog;
import android.app.DialogFragment;
public class MCTipDialog extends DialogFragment {
    public void dismiss() { dismissAllowingStateLoss(); }
}
