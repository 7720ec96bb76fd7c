/*
 * Keeps the fragment's rmbText in step with the amount typed. After each edit, the trimmed text is
 * checked with validateInput. If it passes, it is shown through formatAmount; otherwise rmbText
 * reads "0".
 */
package com.weldatra.paysdk.dialogfragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weldatra.paysdk.utils.MCLog;

class AddPtbMoneyTextWatcher implements TextWatcher {
    final AddPtbMoneyDialogFragment dialogFragment;

    AddPtbMoneyTextWatcher(AddPtbMoneyDialogFragment frg) {
        dialogFragment = frg;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
        if (null != s) {
            String payMoney = s.toString().trim();
            // Empty text short-circuits before validateInput. For example, typing only spaces
            // trims to "" and shows "0".
            if (TextUtils.isEmpty(payMoney) || !dialogFragment.validateInput(payMoney)) {
                dialogFragment.rmbText.setText("0");
                dialogFragment.validateInput(payMoney);
                return;
            }
            try {
                String formatted = dialogFragment.formatAmount(payMoney);
                dialogFragment.rmbText.setText(formatted);

            } catch (NumberFormatException e) {
                dialogFragment.rmbText.setText("0");
                MCLog.e("AddPtbMoneyDialogFragment", "#afterTextChanged e=" +
                        e);
            }
        }
    }
}
