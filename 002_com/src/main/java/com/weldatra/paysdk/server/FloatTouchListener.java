/*
 * Turns touches on the floating view into drags and taps. Each event cancels the pending startup
 * reset and stores the raw position, less the status bar height, in the service. ACTION_DOWN
 * records the start point and the finger's offset inside the view. ACTION_MOVE moves the window.
 * ACTION_UP toggles the menu on a short tap and then moves the window.
 */
package com.weldatra.paysdk.server;

import android.view.MotionEvent;
import android.view.View;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

class FloatTouchListener implements View.OnTouchListener {
    final MCHFloatService service;

    FloatTouchListener(MCHFloatService floatService) {
        service = floatService;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The first touch cancels the startup reset if it has not run yet; nulling the field makes
        // every later touch skip this block.
        if ((this.service.resetTask != null) && (this.service.handler != null)) {
            try {
                this.service.handler.removeCallbacks(this.service.resetTask);
                this.service.resetTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.service.x = event.getRawX();
        // y is kept in coordinates below the status bar, e.g. rawY 300 with a 60 px bar gives y
        // 240.
        this.service.y = (event.getRawY() - this.service.statusBarHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Movement of more than 5 px from the down point counts as a drag. It closes the
                // menu, restores the full icon and restarts the snap timer.
                if ((Math.abs(this.service.x - this.service.downRawX) > 5.0F)
                        || (Math.abs(this.service.y - this.service.downRawY) > 5.0F)) {
                    this.service.hideFloating();
                    this.service.channelNameView.setBackgroundResource(ResourceUtils.getDrawableId(this.service, "mch_float_ico"));
                    this.service.scheduleSnapToEdge();
                }
                this.service.updateViewPosition();
                break;
            case MotionEvent.ACTION_DOWN:
                this.service.channelNameView.setX(0.0F);
                this.service.channelNameView.setY(0.0F);
                this.service.downRawX = this.service.x;
                this.service.downRawY = this.service.y;
                // Offsets of the finger inside the view, subtracted by updateViewPosition so the
                // view does not jump under the finger.
                this.service.touchOffsetX = event.getX();
                this.service.touchOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 手指放开悬浮窗的处理
                // An up within 5 px of the down point counts as a tap and toggles the menu.
                if ((Math.abs(this.service.x - this.service.downRawX) < 5.0F)
                        && (Math.abs(this.service.y - this.service.downRawY) < 5.0F)) {
                    this.service.toggleFloating();
                    MCLog.i("MCHFloatService", "ACTION_UP===");
                }
                this.service.updateViewPosition();
                this.service.touchOffsetY = 0.0F;
                this.service.touchOffsetX = 0.0F;
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still sees
        // it.
        return false;
    }
}
