package com.weldatra.paysdk.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Registered for Intent.ACTION_CLOSE_SYSTEM_DIALOGS. When the home key or the recent-apps key
 * leaves the game, it hides the floating view; the game shows it again with mcApiShowFloating.
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

    private static final String SYSTEM_REASON = "reason";
    private static final String SYSTEM_HOME_KEY = "homekey";
    private static final String SYSTEM_RECENT_APPS = "recentapps";

    private final View floatView;

    public HomeKeyEventBroadCastReceiver(View floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra(SYSTEM_REASON);
        if (SYSTEM_HOME_KEY.equals(reason) || SYSTEM_RECENT_APPS.equals(reason)) {
            floatView.setVisibility(View.INVISIBLE);
        }
    }
}
