/*
 * Routes result messages to the game record activity on the looper of the thread that built it.
 * Message 65 passes a RecordListResult to showRecords; message 66 toasts its text and shows only
 * the empty view; other codes are ignored.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.paysdk.model.RecordListResult;

class GameRecordHandler extends Handler {
	final MCGameRecordActivity gameRecordActivity;

	GameRecordHandler(MCGameRecordActivity activity) {
		this.gameRecordActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String text;
		switch (msg.what) {
			case 65:
				this.gameRecordActivity.showRecords((RecordListResult) msg.obj);
				break;
			case 66:
				text = (String) msg.obj;
				// Null or empty text falls back to a default notice.
				if (TextUtils.isEmpty(text)) {
					text = "暂无充值记录";
				}
				Toast.makeText(this.gameRecordActivity, text, Toast.LENGTH_SHORT).show();
				this.gameRecordActivity.noDataView.setVisibility(View.VISIBLE);
				this.gameRecordActivity.recordListView.setVisibility(View.GONE);
				this.gameRecordActivity.recordLayout.setVisibility(View.GONE);
				break;
		}
	}
}
