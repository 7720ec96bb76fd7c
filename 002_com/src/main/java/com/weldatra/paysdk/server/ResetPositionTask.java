/*
 * Runs 3 s after onCreate unless a touch cancels it. It moves the window to (0, 80) and shifts the
 * icon left by half its width, e.g. a 100 px icon is drawn from x -50.
 */
package com.weldatra.paysdk.server;

import android.util.Log;

class ResetPositionTask implements Runnable {
    final MCHFloatService service;

    ResetPositionTask(MCHFloatService floatService) {
        service = floatService;
    }

    public void run() {
        this.service.channelNameView.setX(-this.service.channelNameView
                .getWidth() / 2);
        try {
            this.service.layoutParams.x = 0;
            this.service.layoutParams.y = 80;
            this.service.windowManager.updateViewLayout(MCHFloatService.view,
                    this.service.layoutParams);
        } catch (Exception e) {
            Log.e("MCHFloatService", "fun # updateViewPosition " + e);
        }
    }
}
