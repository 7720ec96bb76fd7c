/*
 * Feeds a list with RecordInfo rows, each showing a time and a ptb count followed by "个". getView
 * inflates a row only when no recycled view is passed in, and caches its two text views in an
 * AddPtbRecordHolder stored as the view's tag. Rows get alternating backgrounds by position.
 */
package com.weldatra.paysdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.paysdk.model.RecordInfo;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPtbRecordAdapter extends BaseAdapter {

	Context context;

	/**
	 * The empty list is replaced by the constructor argument. Elements must be RecordInfo, or the
	 * cast in getView throws ClassCastException.
	 */
	private List records = new ArrayList();

	private LayoutInflater inflater;

	public AddPtbRecordAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		AddPtbRecordHolder holder = null;
		// The record is fetched before the recycle check because both branches fill the same two
		// text views from it.
		RecordInfo record = (RecordInfo) records
				.get(i);
		// 判断 v是否为空
		if (v == null) {
			holder = new AddPtbRecordHolder();
			v = inflater.inflate(ResourceUtils.getLayoutId(context,
					"item_mch_addptb_record"), null);
			holder.timeText = (TextView) v.findViewById(ResourceUtils.getId(context,
					"txt_mch_rocord_time"));
			holder.ptbText = (TextView) v.findViewById(ResourceUtils.getId(context,
					"txt_mch_rocord_ptb"));

			v.setTag(holder);// 将Holder存储到convertView中
		} else {
			// Get holder back...much faster than inflate
			holder = (AddPtbRecordHolder) v.getTag();
		}
		String recordTime = record.getTime();
		// Concatenating with "" turns a null time into the text "null" instead of throwing.
		holder.timeText.setText(recordTime + "");

		holder.ptbText.setText(record.getPtb() + "个");
		
		// Even positions get #eaeaea and odd ones #F2F2F2, so row 0 is #eaeaea and row 3 is
		// #F2F2F2. The color is set on every call because a recycled view keeps its previous row's
		// color.
		if(i%2==0){
			v.setBackgroundColor(Color.parseColor("#eaeaea"));
		}else{
			v.setBackgroundColor(Color.parseColor("#F2F2F2"));
		}

		return v;
	}

}
