package com.weldatra.paysdk.dialogfragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Copies the fragment's pack code to the clipboard and writes the result into the message view.
 * The message view is a different view from the clicked one.
 */
class PackCodeCopyListener implements View.OnClickListener {
    final ReceivePacksDialogFragment fragment;
    private final TextView messageView;

    PackCodeCopyListener(ReceivePacksDialogFragment frg, TextView copyMessageView) {
        fragment = frg;
        messageView = copyMessageView;
    }

    @Override
    public void onClick(View view) {
        // A copy needs a non-empty code and a status of "1" or "0", and both branches do the same
        // thing. Any other status reports failure even when a code exists.
        if (!TextUtils.isEmpty(fragment.packCode) && TextUtils.equals("1", fragment.packStatus)) {
            ClipboardManager cmb = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(fragment.packCode);
            this.messageView.setText("礼包码复制成功，请到游戏里兑换。");
        } else if (!TextUtils.isEmpty(fragment.packCode) && TextUtils.equals("0", fragment.packStatus)) {
            ClipboardManager cmb = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(fragment.packCode);
            this.messageView.setText("礼包码复制成功，请到游戏里兑换。");
        } else {
            this.messageView.setText("复制失败,请重试。");
        }
    }
}
