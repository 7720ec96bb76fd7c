package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PlatformLoginSubmitListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginSubmitListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Account and password are trimmed. The savePassword flag is passed on, and the dialog stays
        // open.
        if (dialog.callback != null) {
            dialog.callback.onResultWithFlag(dialog.accountEdit.getText().toString().trim(), dialog.passwordEdit.getText().toString().trim(), dialog.savePassword);
        }
    }

}
