/*
 * Click handler that only checks the session: when there is no user data or its account is empty
 * it shows a 请登录 toast, and otherwise the click does nothing.
 */
package com.weldatra.paysdk.server;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.ToastUtils;

class LoginCheckClickListener implements View.OnClickListener {
    final MCHFloatService service;

    LoginCheckClickListener(MCHFloatService floatService) {
        service = floatService;
    }

    public void onClick(View view) {
        if ((UserSession.getInstance().userData == null)
                || (TextUtils.isEmpty(UserSession.getInstance().userData.getAccount()))) {
            ToastUtils.show(service.getApplicationContext(), "请登录");
        }
    }
}
