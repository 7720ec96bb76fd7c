/*
 * A single static call with no state: the page address is the base address with the page path
 * appended as plain text.
 */
package com.weldatra.paysdk.bean.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user registration agreement in a browser. The page is "/page/agreement" under the
 * server address (the address setting).
 */
public class AgreementOpener {

    public static void openAgreement(Context context, String baseAddress) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseAddress + "/page/agreement"));
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is set only then.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
