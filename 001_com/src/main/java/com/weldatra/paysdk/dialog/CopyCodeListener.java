/*
 * Closes the owning ReceivePackDialog on every click, then copies its copyText to the system
 * clipboard and shows a toast that reports whether the copy happened.
 */
package com.weldatra.paysdk.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CopyCodeListener implements View.OnClickListener {

    final ReceivePackDialog owner;

    CopyCodeListener(ReceivePackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the copy is tried, so it closes even when the copy fails.
        owner.dismissAllowingStateLoss();
        // Copying needs non-empty copyText and a copyFlag of exactly "1" or "0"; a null flag, any
        // other flag value or empty text leads to the failure toast.
        if(!TextUtils.isEmpty(owner.copyText) && TextUtils.equals("1", owner.copyFlag)){
            // 复制
            ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(owner.copyText);
            Toast.makeText(owner.context,"已复制到剪切板",Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(owner.copyText) && TextUtils.equals("0", owner.copyFlag)){
            ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(owner.copyText);
            Toast.makeText(owner.context,"已复制到剪切板",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context,"复制失败",Toast.LENGTH_SHORT).show();
        }
    }
}
