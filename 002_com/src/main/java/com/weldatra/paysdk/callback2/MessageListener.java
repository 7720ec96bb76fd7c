/*
 * Adapts the onMessage name to StringCallback: the default handle forwards each string unchanged,
 * so implementers write only onMessage.
 */
package com.weldatra.paysdk.callback2;

import com.weldatra.paysdk.stringcallback.StringCallback;

/**
 * Receives one string, such as a countdown text. It is the same thing as StringCallback, so a
 * TimeFactory timer takes listeners of either name.
 */
public interface MessageListener extends StringCallback {

    void onMessage(String msg);

    @Override
    default void handle(String msg) {
        onMessage(msg);
    }
}
