/*
 * Copy button handler for ReceivePackDialog. It closes the dialog first, then copies its copyText
 * to the clipboard and shows a copied toast when the text is non-empty and copyFlag is "1" or "0";
 * every other case shows a failure toast.
 */
package com.weldatra.paysdk.dialog;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ReceivePackCopyListener implements View.OnClickListener {

    final ReceivePackDialog dialog;

    ReceivePackCopyListener(ReceivePackDialog receivePackDialog) {
        this.dialog = receivePackDialog;
    }

    public void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
        // For example, the text "AB12" with flag "2" fails, while the same text with flag "1" or
        // "0" is copied.
        if (TextUtils.isEmpty(this.dialog.copyText) || !TextUtils.equals("1", this.dialog.copyFlag)) {
            if (!TextUtils.isEmpty(this.dialog.copyText) && TextUtils.equals("0", this.dialog.copyFlag)) {
                ((ClipboardManager) this.dialog.context.getSystemService("clipboard")).setText(this.dialog.copyText);
                Toast.makeText(this.dialog.context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.dialog.context, "复制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ((ClipboardManager) this.dialog.context.getSystemService("clipboard")).setText(this.dialog.copyText);
        Toast.makeText(this.dialog.context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
