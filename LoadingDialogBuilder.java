package com.weldatra.paysdk.dialog;
import android.app.FragmentManager;
import android.content.Context;
public class LoadingDialogBuilder {
    public LoadingDialogBuilder setMessage(String m) { return this; }
    public MCTipDialog show(Context c, FragmentManager fm) { MCTipDialog d = new MCTipDialog(); d.show(fm, "tip"); return d; }
}
