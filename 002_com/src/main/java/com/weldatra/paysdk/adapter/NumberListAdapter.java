/*
 * Lists saved numbers as strings, each row having a delete button. NumberDeleteListener reads
 * items, context, popupWindow, inputNumber and callback directly from this adapter, so these
 * package-private fields are shared state between the two classes. Rows are recycled through a
 * NumberViewHolder stored as the view's tag.
 */
package com.weldatra.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldatra.paysdk.callback.ResultCallback;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this list. Elements must be CharSequence because getView casts them
	 * before calling setText.
	 */
	List items = new ArrayList();
	
	/**
	 * This may stay null, because NumberDeleteListener checks it before each onResult call.
	 */
	ResultCallback callback;
	public void setCallback(ResultCallback callback){
		this.callback = callback;
	}
	
	Context context;
	PopupWindow popupWindow;
	
	/**
	 * The number the delete listener compares against the trimmed text of each deleted row.
	 */
	String inputNumber;

	public NumberListAdapter(List items, Context context,
			PopupWindow popupWindow, String inputNumber) {
		this.items = items;
		this.context = context;
		this.popupWindow = popupWindow;
		this.inputNumber = inputNumber;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		NumberViewHolder holder = null;
		// A new buffer is made on each bind so that each listener holds only its own row's number.
		// A shared buffer would collect the numbers of several rows.
		final StringBuffer deleteNumber = new StringBuffer("");
		
		if (view == null) {
			holder = new NumberViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(ResourceUtils.getResId(context, "layout", "item_spinner_numbers"), null);
			holder.numberText = (TextView) view
					.findViewById(ResourceUtils.getResId(context, "id", "tv_number"));
			holder.deleteButton = (ImageButton) view
					.findViewById(ResourceUtils.getResId(context, "id", "ib_delete"));

			view.setTag(holder);

		} else {
			holder = (NumberViewHolder) view.getTag();
		}
		
		holder.numberText.setText((CharSequence) items.get(position));
		
		// Trimmed text is what gets deleted from the database and compared with inputNumber.
		deleteNumber.append(holder.numberText.getText().toString().trim());
		
		// The tag and the listener are reset on every bind, so a recycled button deletes the row
		// it now shows rather than the row it showed before.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(new NumberDeleteListener(this, deleteNumber));
		
		return view;
	}

}
