package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.http.request.BindPhoneRequest2;
import com.weldatra.paysdk.utils.ToastUtil;

class BindPhoneClickListener implements OnClickListener{
	final MCBindPhoneActivity activity;
	
	BindPhoneClickListener(MCBindPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shared by the back and bottom buttons, which are matched by resource name. A bind status
		// other than 0 or 1 does nothing.
		if(v.getId() == activity. getIdRes("iv_mch_header_back")){// 返回按钮	
			activity.finish();
		}else if(v.getId() == activity. getIdRes("btn_bindphone")){
			// 底部按钮功能
			if (activity.bindStatus == 1) {
				// Bind status 1 needs a non-empty code. The reply goes to verifyResultHandler.
				String inputVerifyCode = activity.unbindPhoneInput.getText().toString().trim();
				if (TextUtils.isEmpty(inputVerifyCode)) {
					ToastUtil.show(
							activity.activity, "请输入短信验证码");
					return;
				}
				try {
					BindPhoneRequest2 bindPhoneRequest2 = new BindPhoneRequest2();
					bindPhoneRequest2.setCode(inputVerifyCode);
					bindPhoneRequest2.post(activity.verifyResultHandler);
				} catch (Exception e) {
					// A failure while building or posting the request shows a toast instead of
					// propagating.
					ToastUtil.show(
							activity.activity, "程序异常");
					e.printStackTrace();
				}
			} 
			else if (activity.bindStatus == 0) {
				activity.finish();
			}
		}
	}
}
