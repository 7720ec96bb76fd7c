/*
 * Handles replies for PacksDialogFragment by message code, reading and changing that fragment's
 * package-visible fields directly: loading dialog, pack list, adapter, list view, context and
 * fragment manager. Code 36 appends the received packs that pass a date filter. Codes 37 and 64
 * show the message string as a toast, and 57 and 81 open a ReceivePacksDialogFragment in the
 * fragment container. Codes 36, 37, 64 and any unknown code dismiss the loading dialog first,
 * while 57 and 81 leave it as it is.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldatra.paysdk.model.GamePackInfo;
import com.weldatra.paysdk.model.PackCodeEntity;
import com.weldatra.paysdk.model.PackRecordList;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

class PacksHandler extends Handler {
    final PacksDialogFragment packsFragment;
    PacksHandler(PacksDialogFragment fragment) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so the
        // handler must be built on a thread that has one, such as the main thread.
        super();
        this.packsFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 36:
                if(packsFragment.loadingDialog != null){
                    packsFragment.loadingDialog.dismiss();
                }
                PackRecordList  packRecords = (PackRecordList) msg.obj;
                MCLog.i("礼包列表==", "礼包列表==" + packRecords.getRecords());
                if (packRecords.getRecords() != null && packRecords.getRecords().size() > 0) {
                    for (int i = 0; i < packRecords.getRecords().size(); i++) {
                        // Keeps only packs whose getEffectiveDates text parses as an integer above
                        // 0: "5" is kept, while "0" or "-2" is skipped. A non-numeric or null
                        // value makes parseInt throw, which ends handling of this message.
                        if (Integer.parseInt(((GamePackInfo) packRecords.getRecords().get(i)).getEffectiveDates()) > 0) {
                            // Appends rather than replaces, so packs from successive replies
                            // accumulate in packList.
                            packsFragment.packList.add(packRecords.getRecords().get(i));
                        }
                    }
                    packsFragment.packAdapter.notifyDataSetChanged();
                    packsFragment.listView.invalidate();
                    // Scrolls to the last entry, which is where the newly appended packs end up.
                    packsFragment.listView.setSelection(packsFragment.packAdapter.getCount()-1);
                } else {
                    Toast.makeText(packsFragment.context, "没有其它礼包了", Toast.LENGTH_LONG).show();
                }
                break;
            case 37:
                if(packsFragment.loadingDialog != null){
                    packsFragment.loadingDialog.dismiss();
                }
                String failMessage = (String)msg.obj;
                System.out.println(failMessage + "00000000000000000000000000000000000000000000000000000000");
                Toast.makeText(packsFragment.context, failMessage, Toast.LENGTH_LONG).show();
                break;
            case 57:
                PackCodeEntity codeEntity = (PackCodeEntity) msg.obj;
                ReceivePacksDialogFragment codePage = new ReceivePacksDialogFragment(packsFragment.context, packsFragment.fragmentManager, codeEntity.getPackName(), codeEntity.getNovice(),codeEntity.getReceiveStatus());
                // Replaces the view whose id resource is named "fragment" and records the step on
                // the back stack as "rpdf", so back restores what the container showed before,
                // using the reverse slide animations. commitAllowingStateLoss lets this run even
                // after the activity saved its state, but the change can then be lost if the
                // activity is restored.
                packsFragment.fragmentManager.beginTransaction()
                        .setCustomAnimations(ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_right_in"), ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_left_out"),
                                ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_left_in"), ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_right_out"))
                        .replace(ResourceUtils.getResourceId(packsFragment.context, "id", "fragment"), codePage).addToBackStack("rpdf").commitAllowingStateLoss();
                break;
            case 64:
                if(packsFragment.loadingDialog != null){
                    packsFragment.loadingDialog.dismiss();
                }
                String errorMessage = (String)msg.obj;
                Toast.makeText(packsFragment.context, errorMessage, Toast.LENGTH_LONG).show();
                break;
            // Same navigation as above, with only the pack's description passed, so the receive
            // page opens in detail mode.
            case 81:
                String packDesc = (String)msg.obj;
                ReceivePacksDialogFragment detailPage = new ReceivePacksDialogFragment(packsFragment.context, packsFragment.fragmentManager,packDesc);
                packsFragment.fragmentManager.beginTransaction()
                        .setCustomAnimations(ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_right_in"), ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_left_out"),
                                ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_left_in"), ResourceUtils.getResourceId(packsFragment.context, "animator", "fragment_slide_right_out"))
                        .replace(ResourceUtils.getResourceId(packsFragment.context, "id", "fragment"), detailPage).addToBackStack("rpdf").commitAllowingStateLoss();
                break;
            default:
                if(packsFragment.loadingDialog != null){
                    packsFragment.loadingDialog.dismiss();
                }
                break;
        }
    }
}
