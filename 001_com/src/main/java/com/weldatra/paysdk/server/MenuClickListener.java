package com.weldatra.paysdk.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.activity.MCPacksActivity;
import com.weldatra.paysdk.activity.MCPersonalInfoActivity;
import com.weldatra.paysdk.activity.MCSocialActivity;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

class MenuClickListener implements View.OnClickListener {
    final MCHFloatService service;

    MenuClickListener(MCHFloatService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        int clickedId = view.getId();
        // A missing session or an empty account shows a login toast and opens nothing.
        if ((UserSession.getInstance().userData == null)
                || (TextUtils.isEmpty(UserSession.getInstance().userData.getAccount()))) {
            ToastUtils.show(service.getApplicationContext(), "请登录");
            return;
        }
        Intent intent = null;
        // Each click looks up view ids by resource name and checks the pack, personal and social
        // entries in that order.
        if (clickedId == ResourceUtils.getViewId(service.getApplicationContext(), "ll_mch_floating_pack")) {
            intent = new Intent(service, MCPacksActivity.class);
        } else if (clickedId == ResourceUtils.getViewId(service.getApplicationContext(),
                "ll_mch_floating_personal")) {
            intent = new Intent(service, MCPersonalInfoActivity.class);
        } else if (clickedId == ResourceUtils.getViewId(service.getApplicationContext(),
                "ll_mch_floating_social")) {
            intent = new Intent(service, MCSocialActivity.class);
        }
        // The new-task flag is needed because the activity is started from a service rather than
        // from an activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
