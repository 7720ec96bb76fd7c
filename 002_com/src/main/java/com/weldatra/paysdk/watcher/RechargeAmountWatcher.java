/*
 * Checks a recharge amount as it is typed. afterTextChanged caps the length, rejects non-digits,
 * and drives both the price label and the submit button from the parsed value; the other two
 * callbacks do nothing.
 */
package com.weldatra.paysdk.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Mirrors the typed platform-coin amount into the price label and enables the submit button only
 * for an amount above zero. Digits only, at most four: a fifth character is cut by rewriting the
 * input. Empty or bad input shows "0", which blocks the order.
 */
public class RechargeAmountWatcher implements TextWatcher {

    private final TextView rmbText;
    private final Button addButton;
    private final EditText ptbNumberInput;

    public RechargeAmountWatcher(TextView rmbText, Button addButton, EditText ptbNumberInput) {
        this.rmbText = rmbText;
        this.addButton = addButton;
        this.ptbNumberInput = ptbNumberInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = s == null ? "" : s.toString().trim();
        // Length is counted after trim, so a fifth character of any kind triggers the cut: "12345"
        // becomes "1234", and the second pass shows "1234.00".
        if (amount.length() >= 5) {
            // Rewriting the input calls this watcher again with the shorter text.
            String cut = amount.substring(0, 4);
            ptbNumberInput.setText(cut);
            // Puts the cursor at the end so typing continues after the kept digits.
            ptbNumberInput.setSelection(cut.length());
            return;
        }
        if (TextUtils.isEmpty(amount) || !amount.matches("[0-9]+")) {
            rmbText.setText("0");
            addButton.setEnabled(false);
            return;
        }
        float value = Float.parseFloat(amount);
        // Example: "12" shows "12.00" and enables the button; "0000" shows "0.00" and leaves the
        // button off.
        rmbText.setText(String.format("%.2f", value));
        addButton.setEnabled(value > 0);
    }
}
