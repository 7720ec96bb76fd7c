/*
 * Routes result messages to the money record activity on the looper of the thread that built it.
 * Message 55 passes a RecordListResponse to showRecords; message 56 toasts its text and shows only
 * the empty view; other codes are ignored.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.model.RecordListResponse;

class MoneyRecordHandler extends Handler {
	final MCMoneyRecordActivity moneyRecordActivity;

	MoneyRecordHandler(MCMoneyRecordActivity activity) {
		this.moneyRecordActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String text;
		switch (msg.what) {
			case 55:
				this.moneyRecordActivity.showRecords((RecordListResponse) msg.obj);
				break;
			case 56:
				text = (String) msg.obj;
				// Null or empty text falls back to a default notice.
				if (TextUtils.isEmpty(text)) {
					text = "暂无充值记录";
				}
				Toast.makeText(this.moneyRecordActivity, text, Toast.LENGTH_SHORT).show();
				this.moneyRecordActivity.noDataView.setVisibility(View.VISIBLE);
				this.moneyRecordActivity.recordListView.setVisibility(View.GONE);
				this.moneyRecordActivity.recordLayout.setVisibility(View.GONE);
				break;
		}
	}
}
