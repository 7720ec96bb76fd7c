package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.model.MoneyRecordList;

/**
 * Routes record-query replies into the record screen's views on this handler's thread.
 */
class MoneyRecordHandler extends Handler{
	final MCMoneyRecordActivity activity;
	
	MoneyRecordHandler(MCMoneyRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 55:
			MoneyRecordList sdkMoneyRecords = (MoneyRecordList)msg.obj;
			activity.showRecords(sdkMoneyRecords);
			break;

		// For 56, a null or empty text falls back to a default message. The list and content are
		// hidden, leaving only the empty view.
		case 56:
			String msg2 = (String)msg.obj;
			if(TextUtils.isEmpty(msg2)){
				msg2 = "暂无充值记录";
			}
			Toast.makeText(activity, msg2, Toast.LENGTH_SHORT).show();
			activity.noRecordView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
