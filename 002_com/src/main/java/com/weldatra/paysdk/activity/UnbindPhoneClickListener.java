/*
 * Routes clicks on the bind-phone screen for the unbind flow. The back arrow closes the activity.
 * The submit button acts on the activity's unbindStep, reading unbindCodeInput and posting an
 * UnBindPhoneRequest whose reply goes to the activity's unbindHandler.
 */
package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.http.process.UnBindPhoneRequest;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Serves the back button, and the submit button while a number is bound, where it sends the
 * unbind code. Views with any other id are ignored.
 */
class UnbindPhoneClickListener implements View.OnClickListener {
    /**
     * The screen whose unbindStep, unbindCodeInput and unbindHandler are read fresh on each click,
     * so a step change made elsewhere takes effect on the next tap.
     */
    final MCBindPhoneActivity activity;

    UnbindPhoneClickListener(MCBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by resource name through the activity's getIdResId on every click, so
        // no id is cached when the listener is built.
        if(view.getId() == this.activity.getIdResId("iv_mch_header_back")) {
            this.activity.finish();
        } else {
            if(view.getId() != this.activity.getIdResId("btn_bindphone")) {
                return;
            }

            // Step 1 sends the entered SMS code, step 0 just closes, and any other step does
            // nothing.
            if(this.activity.unbindStep == 1) {
                String verifyCode = this.activity.unbindCodeInput.getText().toString().trim();
                // Blank or whitespace-only codes are rejected before any request is made.
                if(TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(this.activity.activity, "请输入短信验证码");
                    return;
                }

                try {
                    UnBindPhoneRequest request = new UnBindPhoneRequest();
                    request.setCode(verifyCode);
                    request.post(this.activity.unbindHandler);
                } catch (Exception e) {
                    // A failure while building or posting the request shows a toast instead of
                    // propagating.
                    ToastUtils.showToast(this.activity.activity, "程序异常");
                    e.printStackTrace();
                }
            } else if(this.activity.unbindStep == 0) {
                this.activity.finish();
                return;
            }
        }

    }
}
