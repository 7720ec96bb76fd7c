/*
 * Checks isQQClientAvailable first, then reads the session's QQ list, logs entry 0 and starts a
 * VIEW intent on an mqqwpa chat URI built from that entry.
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
 * Opens a QQ chat through the mqqwpa scheme with the first entry of the session's QQ list, so the
 * list must hold at least one entry. If no QQ client is found, only a toast is shown.
 */
class PlatformContactQqFirstListener implements View.OnClickListener {
    final PlatformContactDialog dialog;

    PlatformContactQqFirstListener(PlatformContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PlatformContactDialog.isQQClientAvailable(this.dialog.context)) {
            // Read on every click, so the list reflects the session data at the time of the tap.
            ArrayList qqList = UserSession.getInstance().userData.getQqList();
            MCLog.i("PlatformContactDialog", "qq号=" + qqList.get(0));
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqList.get(0);
            this.dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            // Returning here means the toast below runs only when no QQ client was found.
            return;
        }
        Toast.makeText(this.dialog.context, "您没有安装QQ~", Toast.LENGTH_SHORT).show();
    }
}
