/*
 * Holds the pack data in fields filled by chained setters; show then records the context and adds
 * the fragment under the tag ReceivePackDialog. onCreateView inflates dialog_mch_receive_pack
 * through ResourceUtils with that stored context, fills the name, code and status texts, and wires
 * the back, copy and key listeners. Each listener receives this dialog so it can read the fields.
 * The setters must run before show, because the texts are applied only when the view is created.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * A received gift pack: its name, its code (novice) and whether it was claimed before (receive
 * status "0"), with a button that copies the code. Built with the setters, then show.
 */
public class ReceivePackDialog extends DialogFragment {

	/**
	 * Set only in show, and used for every resource lookup in onCreateView, so the dialog must be
	 * shown through show(Context, FragmentManager) and not the inherited show.
	 */
	Context context;
	OnKeyListener keyListener;
	private String packName;
	// the pack code and its receive status, read by the copy listener
	String copyText;
	String copyFlag;

	public ReceivePackDialog setPackName(String packName) {
		this.packName = packName;
		return this;
	}

	public ReceivePackDialog setNovice(String novice) {
		this.copyText = novice;
		return this;
	}

	public ReceivePackDialog setReceiveStatus(String receiveStatus) {
		this.copyFlag = receiveStatus;
		return this;
	}

	public ReceivePackDialog show(Context context, FragmentManager fm) {
		// A null manager logs the error and returns null without storing the context or showing
		// anything.
		if (fm == null) {
			MCLog.e("ReceivePackDialog", "show error : fragment manager is null.");
			return null;
		}
		this.context = context;
		// Calls the inherited DialogFragment.show with the tag; the view itself is built later,
		// when the fragment is added.
		show(fm, "ReceivePackDialog");
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment places the returned view itself.
		View view = inflater.inflate(ResourceUtils.getLayoutId(context, "dialog_mch_receive_pack"), container, false);
		// In the texts below, a receive status of exactly "0" shows the already-claimed message;
		// any other value, including null, shows the copy prompt.
		view.findViewById(ResourceUtils.getId(context, "iv_mch_header_back")).setOnClickListener(new ReceivePackCloseListener(this));
		((TextView) view.findViewById(ResourceUtils.getId(context, "tx_mch_receive_pack_name"))).setText(packName);
		((TextView) view.findViewById(ResourceUtils.getId(context, "tx_mch_receive_pack_code"))).setText(copyText);
		((TextView) view.findViewById(ResourceUtils.getId(context, "tx_mch_receive_pack_status")))
				.setText("0".equals(copyFlag) ? "当前礼包您已经领取过了" : "请复制游戏礼包码");
		view.findViewById(ResourceUtils.getId(context, "btn_mch_receive_pack")).setOnClickListener(new ReceivePackCopyListener(this));
		// Set on the Dialog rather than on the view, so key presses anywhere in the dialog reach
		// the listener.
		getDialog().setOnKeyListener(new ReceivePackKeyListener(this));
		return view;
	}
}
