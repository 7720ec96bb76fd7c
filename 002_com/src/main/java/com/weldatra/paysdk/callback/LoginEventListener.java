/*
 * Receives view events with an account and a tag, and register submissions.
 */
package com.weldatra.paysdk.callback;

import android.view.View;

public interface LoginEventListener {
    public void onViewEvent(View v, String account, ActionTag tag);
    public void onRegisterSubmit(String account, String password,String code, String extra);
}
