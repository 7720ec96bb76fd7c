/*
 * Main-thread end of a PTB pay-record page request. Every reply first re-enables paging and closes
 * the loading dialog. Then code 56 toasts an error and hides the list, while code 55 passes the
 * RecordListResponse to the fragment for display.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.RecordListResponse;

/**
 * Handles the result of a pay-record page request for the record dialog.
 */
class PTBPayRecordHandler extends Handler {
  final PTBPayRecordDialogFragment fragment;

  PTBPayRecordHandler(PTBPayRecordDialogFragment dialogFragment) {
    this.fragment = dialogFragment;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);

    // The paging buttons are re-enabled and the loading dialog is closed for every message,
    // whether it reports success or failure.
    fragment.btnNext.setClickable(true);
    fragment.btnPrevious.setClickable(true);

    // Closing the dialog is wrapped in a try, so if it throws, the error is only logged and the
    // reply is still handled.
    try {
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    switch (message.what) {
      // Failure: with no message, a default "no records" text is shown and the list is hidden.
      case 56:
        // obj is cast to String, so a failure reply must carry text or null.
        String exceptionMsg = (String) message.obj;
        if (TextUtils.isEmpty(exceptionMsg)) {
          exceptionMsg = "暂无充值记录";
        }
        Toast.makeText(fragment.context, exceptionMsg, Toast.LENGTH_SHORT).show();
        fragment.listView.setVisibility(android.view.View.GONE);

        break;
      // Success: the record list is handed to the fragment to display.
      case 55:
        // obj must be a RecordListResponse for this code; any other type throws ClassCastException
        // at the cast.
        RecordListResponse responseValue = (RecordListResponse) message.obj;
        fragment.handleRecordList(responseValue);
        break;
      default:
        break;
    }

  }
}
