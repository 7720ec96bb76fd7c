/*
 * Parks the icon at a side 3 s after the last drag or menu change, half hidden, and swaps in the
 * mch_float_ico_h background.
 */
package com.weldatra.paysdk.server;

import com.weldatra.paysdk.utils.ResourceUtils;

class SnapToEdgeTask implements Runnable {
    final MCHFloatService service;

    SnapToEdgeTask(MCHFloatService floatService) {
        service = floatService;
    }

    public void run() {
        // Left of mid-screen snaps to x 0 with the icon shifted half out to the left. Otherwise x
        // becomes the larger of width and height, and the icon shifts half right. E.g. with width
        // 1080, x 300 snaps left and x 700 goes right.
        if (Math.abs(this.service.x) < this.service.width / 2) {
            this.service.x = 0;
            this.service.y = (this.service.y - this.service.statusBarHeight);
            this.service.channelNameView.setX(-this.service.channelNameView
                    .getWidth() / 2);
        } else {
            if (this.service.width > this.service.height) {
                this.service.x = this.service.width;
            } else {
                this.service.x = this.service.height;
            }
            this.service.y = (this.service.y - this.service.statusBarHeight);
            this.service.channelNameView.setX(this.service.channelNameView
                    .getWidth() / 2);
        }
        this.service.updateViewPosition();
        this.service.channelNameView.setBackgroundResource(ResourceUtils.getDrawableId(this.service, "mch_float_ico_h"));
    }
}
