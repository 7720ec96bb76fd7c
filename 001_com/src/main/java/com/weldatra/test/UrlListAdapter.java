/*
 * Adapter over TestActivity.urlList that shows each entry as an item_spinner_numbers row with a
 * text and a delete button, using a NumberViewHolder whose views are found by resource name. Each
 * delete button gets a new DeleteClickListener bound to this adapter, with its row position kept
 * in the button's tag.
 */
package com.weldatra.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weldatra.paysdk.adapter.NumberViewHolder;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * Reads activity.urlList live, so removals appear after notifyDataSetChanged.
 */
class UrlListAdapter extends BaseAdapter {
	final TestActivity activity;

	UrlListAdapter(TestActivity testActivity) {
		activity = testActivity;
	}

	@Override
	public int getCount() {
		return activity.urlList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.urlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberViewHolder views = null;
		// The holder is kept in the view's tag, so recycled rows skip the lookups.
		if (convertView == null) {
			// Built with null; only numberText and deleteButton are used here.
			views = new NumberViewHolder(null);
			convertView = LayoutInflater.from(activity)
					.inflate(ResourceUtils.getResourceId(activity.getApplicationContext(), "layout", "item_spinner_numbers"), null);
			views.numberText = (TextView) convertView.findViewById(activity.getIdRes("tv_number"));
			views.deleteButton = (ImageButton) convertView.findViewById(activity.getIdRes("ib_delete"));
			convertView.setTag(views);
		} else {
			views = (NumberViewHolder) convertView.getTag();
		}
		// The cast requires the list entries to be CharSequence, such as String.
		views.numberText.setText((CharSequence) activity.urlList.get(position));
		// The position is rebound on every call because recycled rows move to new positions.
		// DeleteClickListener reads it back from the tag.
		views.deleteButton.setTag(position);
		views.deleteButton.setOnClickListener(new DeleteClickListener(this));
		return convertView;
	}
}
