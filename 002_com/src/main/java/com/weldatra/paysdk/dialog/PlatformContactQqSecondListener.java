/*
 * Same flow as the first-entry listener but with index 1: the availability check, a log line, then
 * a VIEW intent on the mqqwpa chat URI for the second QQ number.
 */
package com.weldatra.paysdk.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.MCLog;

import java.util.ArrayList;

/**
 * Same as the first QQ listener but uses the second list entry, so the list must hold at least two
 * entries. If no QQ client is found, only a toast is shown.
 */
class PlatformContactQqSecondListener implements View.OnClickListener {
    final PlatformContactDialog dialog;

    PlatformContactQqSecondListener(PlatformContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PlatformContactDialog.isQQClientAvailable(this.dialog.context)) {
            ArrayList qqList = UserSession.getInstance().userData.getQqList();
            MCLog.i("PlatformContactDialog", "qq号=" + qqList.get(1));
            // For example, a list holding 111 and 222 opens the chat with uin=222.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqList.get(1);
            this.dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            // Returning here means the toast below runs only when no QQ client was found.
            return;
        }
        Toast.makeText(this.dialog.context, "您没有安装QQ~", Toast.LENGTH_SHORT).show();
    }
}
