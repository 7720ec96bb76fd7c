/*
 * Removes the URL entry whose list position is the clicked view's tag, refreshes the popup list,
 * and closes the popup once no entries remain.
 */
package com.weldatra.test;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final UrlListAdapter adapter;

	DeleteClickListener(UrlListAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.activity.urlList.remove(position);
		adapter.activity.urlAdapter.notifyDataSetChanged();
		if (adapter.activity.urlList.size() == 0)
			adapter.activity.dropDownPopup.dismiss();
	}
}
