package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.model.RechargeRecord;

class GameRecordHandler extends Handler {
	
	final MCGameRecordActivity activity;

	GameRecordHandler(MCGameRecordActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 65:
			// Assumes msg.obj is a RechargeRecord for this code.
			RechargeRecord rechargeRecord = (RechargeRecord) msg.obj;
			activity.showRecords(rechargeRecord);
			break;
		case 66:
			String error = (String) msg.obj;
			// A null or empty error falls back to a "no recharge records" message. The list and
			// header are hidden and the empty view is shown.
			if (TextUtils.isEmpty(error)) {
				error = "暂无充值记录";
			}
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.headerView.setVisibility(View.GONE);

			break;
		default:
			break;
		}
	}
}
