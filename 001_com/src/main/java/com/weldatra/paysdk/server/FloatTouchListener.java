package com.weldatra.paysdk.server;

import android.view.MotionEvent;
import android.view.View;

import com.weldatra.paysdk.utils.ResourceUtils;

class FloatTouchListener implements View.OnTouchListener {
	final MCHFloatService service;

	FloatTouchListener(MCHFloatService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// rawY is kept measured from below the status bar.
		service.rawX = event.getRawX();
		service.rawY = event.getRawY() - service.statusBarHeight;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			service.channelNameText.setX(0);
			service.channelNameText.setY(0);

			service.downRawX = service.rawX;
			service.downRawY = service.rawY;
			service.touchOffsetX = event.getX();
			service.touchOffsetY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving more than 5 px on either axis counts as a drag. It closes the menu, restores
			// the full icon and restarts the snap timer.
			if (Math.abs(service.rawX - service.downRawX) > 5 || Math.abs(service.rawY - service.downRawY) > 5) {
				service.hideMenu();
				service.channelNameText.setBackgroundResource(ResourceUtils.getDrawableId(service, "mch_float_ico"));
				service.scheduleAutoHide();
			}
			service.updateViewPosition();
			break;
		case MotionEvent.ACTION_UP:
			// 手指放开悬浮窗的处理
			if (Math.abs(service.rawX - service.downRawX) < 5 && Math.abs(service.rawY - service.downRawY) < 5){
				service.toggleMenu();
			}
			service.updateViewPosition();
			// Offsets are cleared so the next gesture starts from a fresh ACTION_DOWN.
			service.touchOffsetY = 0;
			service.touchOffsetX = 0;
			break;
		}
		return false;
	}
}
