/*
 * Shows a payment summary filled entirely from the launching Intent's extras, with the finish text
 * and the submit button sharing one listener.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

public class PTBPayResultActivity extends Activity {
	TextView priceText;
	TextView ptbPriceText;
	TextView goodsNameText;
	TextView tradeNoText;
	TextView finishText;
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is resolved through the application context, while the view ids below are
		// resolved through this activity.
		setContentView(ResourceUtils.getIdentifier(getApplication(), "layout", "activity_mch_ptb_pay_info"));

		initViews();
		// fillData must follow initViews, since it writes into the views found there.
		fillData();
	}

	private void initViews() {
		priceText = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "txt_price"));
		ptbPriceText = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "txt_ptb_price"));
		goodsNameText = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "txt_goods_name"));
		tradeNoText = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "txt_tradeno"));
		finishText = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "txt_finish"));
		finishText.setOnClickListener(finishClickListener);
		submitButton = (Button) findViewById(ResourceUtils.getIdentifier(this, "id", "btn_submit"));
		submitButton.setOnClickListener(finishClickListener);
	}

	private void fillData() {
		// The Intent must carry extras. A missing key yields null from getCharSequence, which
		// leaves that view empty.
		Bundle bundle = getIntent().getExtras();

		priceText.setText(bundle.getCharSequence("price"));
		// Both price views show the same price extra.
		ptbPriceText.setText(bundle.getCharSequence("price"));
		goodsNameText.setText(bundle.getCharSequence("productname"));
		tradeNoText.setText(bundle.getCharSequence("tradeno"));
	}

	/**
	 * Field initializers run before onCreate, so this listener exists when initViews attaches it.
	 */
	private OnClickListener finishClickListener = new PayResultFinishListener(this);
}
