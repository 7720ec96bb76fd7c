/*
 * Dismisses the dialog it is attached to when clicked, and is used as the positive button in
 * showInfoDialog.
 */
package com.weldatra.paysdk.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final InfoListAdapter adapter;

    DialogDismissListener(final InfoListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
