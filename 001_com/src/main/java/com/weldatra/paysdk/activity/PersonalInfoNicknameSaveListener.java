/*
 * Saves an edited nickname. It hides the keyboard and trims the input into activity.nike. It then
 * either restores the layout on empty input or shows a tip dialog and posts a nickname request.
 */
package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.http.process.NicknameRequest;

class PersonalInfoNicknameSaveListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoNicknameSaveListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//隐藏软键盘
		activity.inputMethodManager.hideSoftInputFromWindow(activity.nikeEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		activity.nike = activity.nikeEdit.getText().toString().trim();
		// Input of only spaces, for example "   ", trims to empty: a toast shows, the display
		// layout returns, and no request is sent.
		if(TextUtils.isEmpty(activity.nike)){
			Toast.makeText(activity.getApplicationContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
			activity.nikeLayout.setVisibility(View.VISIBLE);
			activity.updateNikeLayout.setVisibility(View.GONE);
		}else{
			// The tip dialog is stored on the activity, so PersonalInfoHandler dismisses it when
			// the next message arrives.
			activity.tipDialog = new MCTipDialogBuilder().setMessage("正在修改昵称").show(activity, activity.getFragmentManager());
			
			NicknameRequest request = new NicknameRequest();
			request.setNickname(activity.nike);
			request.setKey("nickname");
			// The request reports back through the activity's handler.
			request.post(activity.handler);
		}
		
	}
}
