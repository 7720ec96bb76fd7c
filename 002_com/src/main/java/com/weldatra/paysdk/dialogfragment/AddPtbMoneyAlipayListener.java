/*
 * Marks the recharge as Alipay by setting rechargeType to 0, then compares the trimmed account
 * input with the session account. A match parses rmbText into rmbAmount and either asks for a new
 * amount or calls createAlipayOrder. A mismatch starts a user-info request instead of creating an
 * order.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.utils.NumberUtils;

/**
 * Alipay recharge button. Only the logged-in account's own name takes the order path.
 */
class AddPtbMoneyAlipayListener implements View.OnClickListener {
    final AddPtbMoneyDialogFragment fragment;

    AddPtbMoneyAlipayListener(AddPtbMoneyDialogFragment frg) {
        fragment = frg;
    }

    public void onClick(View v) {
        // Set before any check, so rechargeType is 0 even when the click ends in a message or an
        // account lookup.
        fragment.rechargeType = 0;
        // Trimmed so spaces typed around the account do not break the equality test.
        String account = fragment.accountText.getText().toString().trim();

        //判断输入的是否是本机账号，是的话就进行快速充值
        if (UserSession.getInstance().getAccount().equals(account)) {
            // The amount comes from rmbText, not the input field. rmbText holds "0" for empty or
            // invalid input, so zero blocks the order.
            fragment.rmbAmount = NumberUtils.parseAmount(fragment.rmbText.getText().toString().trim());

            // rmbAmount is written before this check, so the field keeps the zero even when no
            // order is made.
            if (fragment.rmbAmount == 0) {
                fragment.showMessage("请重新输入充值数量");
            } else {
                //充值请求，生成订单
                fragment.createAlipayOrder();
            }

        } else {
            // Any other account posts a type "0" request with an empty account, and the reply goes
            // to mHandler.
            UserInfoProcess process = new UserInfoProcess();
            process.setType("0");
            process.setAccount("");
            process.postUserInfo(fragment.mHandler);
        }
    }
}
