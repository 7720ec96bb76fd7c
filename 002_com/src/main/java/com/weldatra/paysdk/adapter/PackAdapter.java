/*
 * Extends the pack list rows. getView lets the parent inflate or reuse the row, then binds a new
 * PackDetailClickListener for that position, which reports through sendMessage to the same handler
 * the parent was given.
 */
package com.weldatra.paysdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.model.GamePackInfo;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.List;

/**
 * 礼包列表适配器: the rows of PackListAdapter (the receive button asks for the pack's code, 57 / 64
 * on mHandler), plus the detail button, which shows the pack's description (81 on mHandler).
 */
public class PackAdapter extends PackListAdapter {

	Handler mHandler;

	public PackAdapter(Activity activity, Context context,
			List data, BitmapUtils bitmapUtils, Handler handler) {
		super(activity, context, data, bitmapUtils, handler);
		this.mHandler = handler;
	}

	/**
	 * Passes a result to the host's handler.
	 */
	void sendMessage(int what, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(what, obj));
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The parent's row is used as it comes back; only the detail listener is replaced, so a
		// recycled row never keeps the listener of the pack it showed before.
		view = super.getView(position, view, parent);
		view.findViewById(ResourceUtils.getResId(context, "btn_mch_pack_detail"))
				.setOnClickListener(new PackDetailClickListener(this, (GamePackInfo) getItem(position)));
		return view;
	}
}
