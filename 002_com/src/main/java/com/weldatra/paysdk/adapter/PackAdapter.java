package com.weldatra.paysdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.model.GamePackInfo;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包列表适配器: the receive button asks for the pack's code (57 / 64 on mHandler), the detail
 * button shows the pack's description (81 on mHandler).
 */
public class PackAdapter extends BaseAdapter {

	Activity activity;
	Context context;
	/**
	 * The constructor keeps the caller's list itself, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	private List items = new ArrayList();
	Handler mHandler;
	BitmapUtils bitmapUtils;
	private LayoutInflater inflater;

	public PackAdapter(Activity activity, Context context,
			List data, BitmapUtils bitmapUtils, Handler handler) {
		this.activity = activity;
		this.context = context;
		this.items = data;
		this.bitmapUtils = bitmapUtils;
		this.mHandler = handler;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Passes a result to the host's handler.
	 */
	void sendMessage(int what, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(what, obj));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PackViewHolder holder = null;
		GamePackInfo pack = (GamePackInfo) items
				.get(position);
		if (view == null) {
			holder = new PackViewHolder();
			view = inflater.inflate(
					ResourceUtils.getLayoutId(context,
							"item_mch_packs"), null);
			holder.imageView = (ImageView) view.findViewById(ResourceUtils
					.getResId(context, "iv_mch_pack_image"));
			holder.nameView = (TextView) view.findViewById(ResourceUtils.getResId(
					context, "txt_mch_pack_name"));
			holder.effectiveView = (TextView) view.findViewById(ResourceUtils.getResId(
					context, "txt_mch_pack_effective"));
			holder.descView = (TextView) view.findViewById(ResourceUtils.getResId(
					context, "txt_mch_pack_desc"));
			holder.receiveButton = (Button) view.findViewById(ResourceUtils.getResId(
					context, "btn_mch_receive_pack"));
			view.setTag(holder);
		} else {
			holder = (PackViewHolder) view.getTag();
		}
		// Every field is set on each bind, because a recycled view still shows the previous pack.
		bitmapUtils.display(holder.imageView, pack.getImageUrl(),
				new DefaultBitmapLoadCallBack());
		holder.nameView.setText(AppConfig.getInstance().getGameName() + ":"
				+ pack.getPackName());
		StringBuilder sb = new StringBuilder();
		sb.append("剩余有效期：").append(pack.getEffectiveDates()).append("天");
		holder.effectiveView.setText(sb.toString());
		holder.descView.setText(pack.getPackDesc());
		holder.receiveButton.setOnClickListener(new RequestClickListener(this, pack));
		view.findViewById(ResourceUtils.getResId(context, "btn_mch_pack_detail"))
				.setOnClickListener(new ActionClickListener(this, pack));
		return view;
	}
}
