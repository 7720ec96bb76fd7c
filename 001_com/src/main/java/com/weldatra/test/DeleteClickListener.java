package com.weldatra.test;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final NumberAdapter adapter;

	DeleteClickListener(NumberAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onClick(View v) {
		// Unboxing to int makes remove(int) drop by index, not by value.
		int position = (Integer) v.getTag();
		adapter.activity.numberList.remove(position);
		adapter.activity.numberAdapter.notifyDataSetChanged();
		// The popup closes once the last row is deleted.
		if (adapter.activity.numberList.size() == 0)
			adapter.activity.dropDownPopup.dismiss();
	}
}
