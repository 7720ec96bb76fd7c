/*
 * Runs on the looper of the thread that built it and works directly on the packs activity's
 * fields: packs, adapter, listView and tipDialog. Paging appends rather than replaces, so the
 * packs list grows with each message 36 that carries records.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldatra.paysdk.dialog.ReceivePackDialog;
import com.weldatra.paysdk.dialogfragment.ReceivePacksDialogFragment;
import com.weldatra.paysdk.model.PackCodeEntity;
import com.weldatra.paysdk.model.PackRecordList;
import com.weldatra.paysdk.utils.MCLog;

/**
 * Message 36 appends a page of packs, 37 and 64 show error text, 57 opens a pack dialog and 81 a
 * pack's description. Every message except 57 and 81 dismisses the tip dialog first.
 */
class PacksHandler extends Handler {
	final MCPacksActivity packsActivity;

	PacksHandler(MCPacksActivity activity) {
		this.packsActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String text;
		switch (msg.what) {
			case 36:
				if (this.packsActivity.tipDialog != null) {
					this.packsActivity.tipDialog.dismiss();
				}
				PackRecordList packList = (PackRecordList) msg.obj;
				// A null or empty page means there are no more packs: it only shows a toast and
				// leaves the list as it was.
				if (packList.getRecords() != null && packList.getRecords().size() > 0) {
					this.packsActivity.packs.addAll(packList.getRecords());
					// After appending, the adapter is notified and the list scrolls to its last
					// item, e.g. 10 items before and 5 new puts the selection at index 14.
					this.packsActivity.adapter.notifyDataSetChanged();
					this.packsActivity.listView.invalidate();
					this.packsActivity.listView.setSelection(this.packsActivity.adapter.getCount() - 1);
					break;
				} else {
					Toast.makeText(this.packsActivity, "没有其它礼包了", Toast.LENGTH_LONG).show();
					break;
				}
			case 37:
				if (this.packsActivity.tipDialog != null) {
					this.packsActivity.tipDialog.dismiss();
				}
				text = (String) msg.obj;
				System.out.println(text + "00000000000000000000000000000000000000000000000000000000");
				Toast.makeText(this.packsActivity, text, Toast.LENGTH_LONG).show();
				break;
			case 57:
				// Builds the dialog from the pack's name, novice value and receive status.
				PackCodeEntity packCode = (PackCodeEntity) msg.obj;
				MCLog.i("MCPacksActivity", "礼包==" + packCode);
				new ReceivePackDialog().setPackName(packCode.getPackName()).setNovice(packCode.getNovice())
						.setReceiveStatus(packCode.getReceiveStatus())
						.show(this.packsActivity, this.packsActivity.getFragmentManager());
				break;
			case 64:
				if (this.packsActivity.tipDialog != null) {
					this.packsActivity.tipDialog.dismiss();
				}
				text = (String) msg.obj;
				Toast.makeText(this.packsActivity, text, Toast.LENGTH_LONG).show();
				break;
			case 81:
				// As the menu's packs page shows it; on the back stack, so its back arrow closes it.
				new ReceivePacksDialogFragment(this.packsActivity, this.packsActivity.getFragmentManager(), (String) msg.obj)
						.show(this.packsActivity.getFragmentManager().beginTransaction().addToBackStack("rpdf"), "rpdf");
				break;
			// Unknown codes still dismiss the tip dialog, so an unrecognised reply does not leave
			// it on screen.
			default:
				if (this.packsActivity.tipDialog != null) {
					this.packsActivity.tipDialog.dismiss();
				}
				break;
		}
	}
}
