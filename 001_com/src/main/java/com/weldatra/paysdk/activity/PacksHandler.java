package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldatra.paysdk.dialog.PacksDialog;
import com.weldatra.paysdk.model.PacksDialogInfo;
import com.weldatra.paysdk.model.PacksList;

class PacksHandler extends Handler{
	final MCPacksActivity activity;
	
	PacksHandler(MCPacksActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		// Appends this page to the existing packs instead of replacing them, then jumps to the
		// last item.
		case 36:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			PacksList packList =  (PacksList)msg.obj;
			if(packList.getPacks() != null && packList.getPacks().size() > 0){
				activity.packs.addAll(packList.getPacks());
				activity.adapter.notifyDataSetChanged();	
				activity.	listView.invalidate();
				activity.	listView.setSelection(activity. adapter.getCount() - 1);
			}else{
				// A null or empty pack list adds nothing and only shows a toast.
				Toast.makeText(activity, "没有其它礼包了", Toast.LENGTH_LONG).show();
			}
		break;
		case 37:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			String msgStr = (String) msg.obj;
			System.out.println(msgStr+"00000000000000000000000000000000000000000000000000000000");
			Toast.makeText(activity, msgStr, Toast.LENGTH_LONG).show();
			break;
		// Case 57 leaves the progress dialog open, unlike the other cases.
		case 57:
			PacksDialogInfo dialogInfo = (PacksDialogInfo)msg.obj;
				new PacksDialog().setPackName(dialogInfo.getPackName()).setPackCode(dialogInfo.getPackCode()).setPackDesc(dialogInfo.getPackDesc())
				.show(activity, activity.getFragmentManager());
			break;
		case 64:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			String msgStr2 = (String) msg.obj;
			Toast.makeText(activity, msgStr2, Toast.LENGTH_LONG).show();
			break;
		// Any other code still dismisses the progress dialog so it does not stay on screen.
		default:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		break;
		}
	}
}
