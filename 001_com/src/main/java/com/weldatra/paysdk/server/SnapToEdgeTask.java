package com.weldatra.paysdk.server;

import com.weldatra.paysdk.utils.ResourceUtils;

class SnapToEdgeTask implements Runnable {
    final MCHFloatService service;

    SnapToEdgeTask(MCHFloatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The left half snaps to x 0. Otherwise the icon moves to the larger screen dimension,
        // which reaches the right edge in either orientation.
        if (Math.abs(service.rawX) < service.screenWidth / 2) {
            service.rawX = 0;
            service.rawY = service.rawY - service.statusBarHeight;
            // The icon is shifted half its width outward, so it sits half off the screen.
            service.channelNameText.setX(-service.channelNameText.getWidth() / 2);
        } else {
            if (service.screenWidth > service.screenHeight) {
                service.rawX = service.screenWidth;
            } else {
                service.rawX = service.screenHeight;
            }
            service.rawY = service.rawY - service.statusBarHeight;
            service.channelNameText.setX(service.channelNameText.getWidth() / 2);
        }
        service.updateViewPosition();
        service.channelNameText.setBackgroundResource(ResourceUtils.getDrawableId(service, "mch_float_ico_h"));
    }
}
