/*
 * Runnable posted by showMenu that closes the menu through hideFloating when it fires.
 */
package com.weldatra.paysdk.server;

class HideFloatingTask implements Runnable {
    final MCHFloatService service;

    HideFloatingTask(MCHFloatService floatService) {
        service = floatService;
    }

    public void run() {
        service.hideFloating();
    }
}
