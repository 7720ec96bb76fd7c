package com.weldatra.paysdk.server;

class HideMenuTask implements Runnable {
	final MCHFloatService service;

	HideMenuTask(MCHFloatService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Checked again because the menu may have closed before the delay ended.
		if (service.menuList.isShown()) {
			service.hideFloating();
		}
	}
}
