/*
 * Handles replies to the nickname request that UpdateNicknameDialogFragment posts with this
 * handler. Any reply first dismisses the fragment's loading dialog. Code 40 re-enables the
 * nickname field and toasts the failure text. Code 39 swaps in the success layout and pops the
 * back stack 3000 ms later.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.utils.MCLog;

class NicknameHandler extends Handler {
    final UpdateNicknameDialogFragment fragment;

    NicknameHandler(UpdateNicknameDialogFragment frg) {
        fragment = frg;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Wrapped so that an exception from dismiss is only printed and the reply is still handled
        // below.
        try {
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 40: {
                fragment.nicknameEdit.setEnabled(true);

                String failText = (String) msg.obj;

                // Null or empty text falls back to a generic network-error message, so an empty
                // failure reply still shows a toast.
                if (TextUtils.isEmpty(failText)) {
                    failText = "网络异常";
                }


                MCLog.i(fragment.TAG, "异常数据：" + failText);

                Toast.makeText(fragment.context.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
            }
            break;
            case 39: {//昵称设置成功
                fragment.successLayout.setVisibility(View.VISIBLE);
                fragment.editLayout.setVisibility(View.GONE);
                fragment.closeView.setVisibility(View.GONE);

                // Posted on this handler, so PopBackStackTask runs on the same thread 3000 ms
                // later and pops the fragment's back stack.
                postDelayed(new PopBackStackTask(this), 3000);
            }
            break;
            default:
                break;
        }
    }
}
