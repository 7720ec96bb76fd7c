/*
 * Main-thread end of a game pay-record page request. Every reply first re-enables paging and
 * closes the loading dialog. Then code 66 toasts an error and hides the list, while code 65 passes
 * the RecordListResult to the fragment for display.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.RecordListResult;

/**
 * Handles the result of a game pay-record page request (65 records, 66 error text).
 */
class GamePayRecordHandler extends Handler {
  final GamePayRecordDialogFragment fragment;

  GamePayRecordHandler(GamePayRecordDialogFragment dialogFragment) {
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
      case 66:
        // obj is cast to String, so a failure reply must carry text or null.
        String exceptionMsg = (String) message.obj;
        if (TextUtils.isEmpty(exceptionMsg)) {
          exceptionMsg = "暂无充值记录";
        }
        Toast.makeText(fragment.context, exceptionMsg, Toast.LENGTH_SHORT).show();
        fragment.listView.setVisibility(android.view.View.GONE);

        break;
      // Success: the record list is handed to the fragment to display.
      case 65:
        // obj must be a RecordListResult for this code; any other type throws ClassCastException
        // at the cast.
        RecordListResult responseValue = (RecordListResult) message.obj;
        fragment.handleRecordList(responseValue);
        break;
      default:
        break;
    }

  }
}
