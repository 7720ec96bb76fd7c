/*
 * Each setter stores one text in a single Bundle under a fixed key and returns this for chaining.
 * show then creates a SelectPTBTypeDialog, attaches the Bundle and the callback, and adds the
 * dialog under the tag SelectPTBTypeDialog.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.weldatra.paysdk.callback.ViewStateCallback;

/**
 * Builds the platform-coin type dialog: the texts go into the arguments Bundle under the keys
 * SelectPTBTypeDialog reads, the callback gets the confirm with the chosen type (true = bound coin).
 */
public class PtbTypeDialogBuilder {
	/**
	 * Keys s_title, s_user_ptb, s_pay_ptb and s_game_ptb must match what the dialog reads; a
	 * setter never called leaves its key absent.
	 */
	private final Bundle bundle = new Bundle();
	private ViewStateCallback callback;

	public PtbTypeDialogBuilder setTitle(String title) {
		bundle.putCharSequence("s_title", title);
		return this;
	}

	public PtbTypeDialogBuilder setBalance(String balance) {
		bundle.putCharSequence("s_user_ptb", balance);
		return this;
	}

	public PtbTypeDialogBuilder setPayAmount(String payAmount) {
		bundle.putCharSequence("s_pay_ptb", payAmount);
		return this;
	}

	public PtbTypeDialogBuilder setBindBalance(String bindBalance) {
		bundle.putCharSequence("s_game_ptb", bindBalance);
		return this;
	}

	public PtbTypeDialogBuilder setCallback(ViewStateCallback callback) {
		this.callback = callback;
		return this;
	}

	public SelectPTBTypeDialog show(Context context, FragmentManager fragmentManager) {
		SelectPTBTypeDialog dialog = new SelectPTBTypeDialog(context);
		dialog.setArguments(bundle);
		// A callback that was never set stays null and is passed on as null.
		dialog.setCallback(callback);
		dialog.show(fragmentManager, "SelectPTBTypeDialog");
		return dialog;
	}
}
