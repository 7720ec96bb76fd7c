/*
 * Builds list rows from a list of maps, each showing an image, title and info text read from the
 * keys "image", "title" and "info". Rows are recycled through a HelpViewHolder kept as the row
 * view's tag. Tapping a title goes through HelpItemClickListener to showHelp, which opens a dialog
 * with a fixed title and answer chosen by the row position.
 */
package com.weldatra.paysdk.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.List;
import java.util.Map;

public class HelpAdapter extends BaseAdapter {
	
	private List items;
	private LayoutInflater inflater;
	private Context context;
	HelpViewHolder holder = null;
	
	/**
	 * Answers parallel to titles; showHelp indexes both arrays with the same position, so they
	 * must keep the same length.
	 */
	String[] contents = {"正常情况下充值之后会实时到账的。如果没有及时到账，有很小概率出现。此时需要耐心等待一会，一般只是延迟一小会。如果扣款没到账就联系我们客服qq。"
			,"如果已经绑定手机，可以直接在登录界面点击密码找回输入手机验证码找回。"
			,"如果已经绑定手机，可以直接在登录界面点击密码找回输入手机验证码找回。"
	};
	
	String[] titles = {"充值未到账怎么办","忘记密码怎么办","保存的密码如何找回"};

	
	/**
	 * The data list is held as given, not copied; each element must be a Map with an Integer under
	 * "image" and Strings under "title" and "info", or the casts in getView throw
	 * ClassCastException.
	 */
	public HelpAdapter(Context hostContext,List data){
		context = hostContext;
		items = data;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if(convertView == null){
			holder = new HelpViewHolder(this);
			convertView = inflater.inflate(ResourceUtils.getLayout(context, "list"), null);
			holder.icon = (ImageView)convertView.findViewById(ResourceUtils.getId(context, "image"));
			holder.title = (TextView)convertView.findViewById(ResourceUtils.getId(context, "title"));
			holder.button = (Button)convertView.findViewById(ResourceUtils.getId(context, "view"));
			holder.info = (TextView)convertView.findViewById(ResourceUtils.getId(context, "info"));
			convertView.setTag(holder);
		}else{
			holder = (HelpViewHolder)convertView.getTag();
		}
			
		// The Integer is unboxed, so a missing "image" key throws NullPointerException.
		holder.icon.setBackgroundResource((Integer)((Map)items.get(position)).get("image"));
		holder.title.setText((String)((Map)items.get(position)).get("title"));
		holder.info.setText((String)((Map)items.get(position)).get("info"));
		// The info text is set but hidden on every bind, so a recycled row always starts
		// collapsed.
		holder.info.setVisibility(View.GONE);
		// A fresh listener captures this row's position and replaces any listener left from the
		// view's earlier use.
		holder.title.setOnClickListener(new HelpItemClickListener(this, position));
		
		return convertView;
	}
	
	/**
	 * 显示帮助
	 * @param position
	 */
	public void showHelp(int position){
		ImageView image = new ImageView(context);
		image.setImageResource(ResourceUtils.getDrawable(context, "bg_second_pay_press"));
		// Positions above 2 would throw ArrayIndexOutOfBoundsException here; HelpItemClickListener
		// filters them out first.
		new AlertDialog.Builder(context).setTitle(titles[position]).setMessage(contents[position])
		.setPositiveButton("确定", new DismissClickListener(this)).show();
	}
	

	
}
