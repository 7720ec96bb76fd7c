package com.weldatra.paysdk.miui;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class BaseAccessService extends AccessibilityService {

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
	}

	@Override
	public void onInterrupt() {

	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
	}

	/**
	 * Returns true only when a click was performed and reported success; a null root, no match, or
	 * no clickable node within five ancestors all give false.
	 */
	protected boolean clickByText(AccessibilityNodeInfo rootNode, String text) {
		boolean clickRet = false;
		if (null != rootNode) {
			List<AccessibilityNodeInfo> list = rootNode.findAccessibilityNodeInfosByText(text);
			if (null != list && list.size() > 0) {
				// When several nodes contain the text, the last one is used.
				AccessibilityNodeInfo nodeInfo = list.get(list.size() - 1);
				if (nodeInfo.isClickable()) {
					clickRet = nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
				} else {
					// 向上最多查找5层可点击的父节点
					for (int i = 0; i < 5; i++) {
						if (null != nodeInfo) {
							nodeInfo = nodeInfo.getParent();
							if (null != nodeInfo) {
								if (nodeInfo.isClickable()) {
									clickRet = nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
									break;
								}
							}
						} else {
							break;
						}

					}
				}
			}
		}
		return clickRet;
	}
}
