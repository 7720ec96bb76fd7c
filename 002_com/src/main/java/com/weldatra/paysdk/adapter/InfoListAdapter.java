/*
 * Shows rows built from Maps, each with an image, a title and a hidden info text. Clicking a title
 * runs an InfoTitleClickListener, which loads questions from the database into loadedQuestions and
 * then calls showInfoDialog with the same position. The row position therefore also indexes the
 * question list, so both lists must be in the same order.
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

import com.weldatra.paysdk.database.question.CommonQuestion;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.List;
import java.util.Map;

public class InfoListAdapter extends BaseAdapter {
    private List data;
    private LayoutInflater inflater;
	private Context context;
	/**
	 * This is a field rather than a local, so it is overwritten on every getView call and refers
	 * only to the row bound most recently.
	 */
	InfoViewHolder holder =null;
	/**
	 * This is set by InfoTitleClickListener just before it calls showInfoDialog. It is null until
	 * the first title click.
	 */
	CommonQuestion loadedQuestions;

    public InfoListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        if(v == null) {   
        	holder = new InfoViewHolder(this);
            v = inflater.inflate(ResourceUtils.getLayoutId(context,"list"), null);
            holder.image =  (ImageView) v.findViewById(ResourceUtils.getId(context,"image"));
            holder.titleText = (TextView) v.findViewById(ResourceUtils.getId(context,"title"));
            holder.button = (Button) v.findViewById(ResourceUtils.getId(context,"view"));
            holder.infoText = (TextView) v.findViewById(ResourceUtils.getId(context,"info"));
            v.setTag(holder);
        } else {
            holder = (InfoViewHolder) v.getTag(); 
        }

        // Each Map needs "image" as an Integer resource id and "title" and "info" as Strings. A
        // missing "image" key makes unboxing throw NullPointerException.
        holder.image.setBackgroundResource((Integer) ((Map) data.get(i)).get("image"));
        holder.titleText.setText((String) ((Map) data.get(i)).get("title"));
        holder.infoText.setText((String) ((Map) data.get(i)).get("info"));

        // The info text is hidden on every bind, so a recycled row never shows it.
        holder.infoText.setVisibility(View.GONE);
        // A new listener is attached on each bind so that it captures this row's current position
        // rather than the position of a row the view showed before.
        holder.titleText.setOnClickListener(new InfoTitleClickListener(this,i));

        return v;
    }

    /**
     * The caller must make sure loadedQuestions is non-null and that i is within its list.
     */
    public void showInfoDialog(int i) {
    	// The title and the message come from the same question element. The "确定" button only
    	// dismisses the dialog.
    	new AlertDialog.Builder(context).setTitle(((CommonQuestion) loadedQuestions.list.get(i)).title).setMessage(((CommonQuestion) loadedQuestions.list.get(i)).description).setPositiveButton("确定",
			new DialogDismissListener(this)).show();
    }
}
