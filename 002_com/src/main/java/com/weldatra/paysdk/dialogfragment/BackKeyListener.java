/*
 * Handles the back key on the menu dialog by popping one child fragment and hiding the soft
 * keyboard.
 */
package com.weldatra.paysdk.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.weldatra.paysdk.utils.MCLog;

class BackKeyListener implements OnKeyListener{
	
	final MenuDialogFragment menuFragment;
	
	BackKeyListener(MenuDialogFragment menuDialogFragment){
		this.menuFragment = menuDialogFragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
		// onKey fires for both key down and key up, so acting only on ACTION_UP handles each press
		// once.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
			// 回退栈中的fragment数量
			int count = menuFragment.getChildFragmentManager().getBackStackEntryCount();
			// The count is taken before the pop. With one fragment stacked, count is 1 and the
			// press is consumed. With none, count is 0 and the key goes on.
			MCLog.i(menuFragment.TAG,"setOnKeyListener==数量"+count);
			//弹出栈中的fragment
			menuFragment.getChildFragmentManager().popBackStack();
			//关闭输入法
			InputMethodManager imm = (InputMethodManager) menuFragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(menuFragment.rootView.getWindowToken(), 0);
			//栈中有fragment时消费该事件，否则交由系统处理
			return count != 0;
			}else {
				return false;
			}
	}
}
