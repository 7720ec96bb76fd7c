package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * Shows a completed payment. Both the finish text and the submit button only close the screen.
 */
public class PTBPayResultActivity extends Activity {
    private View.OnClickListener clickListener = new PayResultCloseClickListener(this);
    Button submitButton;
    TextView finishText;
    TextView priceText;
    TextView goodsNameText;
    TextView ptbPriceText;
    TextView tradeNoText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime, so these resource names must exist
        // in the packaged resources.
        setContentView(ResourceUtils.getResourceId(getApplication(), "layout", "activity_mch_ptb_pay_info"));
        
        // Views must be bound before showPayInfo, which writes into them.
        this.bindViews();
        this.showPayInfo();
    }

    private void bindViews(){
        this.priceText = (TextView)this.findViewById(ResourceUtils.getResourceId(this, "id", "txt_price"));
        this.ptbPriceText = (TextView)this.findViewById(ResourceUtils.getResourceId(this, "id", "txt_ptb_price"));
        this.goodsNameText = (TextView)this.findViewById(ResourceUtils.getResourceId(this, "id", "txt_goods_name"));
        this.tradeNoText = (TextView)this.findViewById(ResourceUtils.getResourceId(this, "id", "txt_tradeno"));
        this.finishText = (TextView)this.findViewById(ResourceUtils.getResourceId(this, "id", "txt_finish"));
        this.finishText.setOnClickListener(this.clickListener);
        this.submitButton = (Button)this.findViewById(ResourceUtils.getResourceId(this, "id", "btn_submit"));
        this.submitButton.setOnClickListener(this.clickListener);
    }

    private void showPayInfo(){
        // Expects extras named price, productname and tradeno. getExtras returns null when the
        // intent has none, and a missing key leaves its text empty.
        Bundle bundle = this.getIntent().getExtras();
        this.priceText.setText(bundle.getCharSequence("price"));
        this.ptbPriceText.setText(bundle.getCharSequence("price"));
        this.goodsNameText.setText(bundle.getCharSequence("productname"));
        this.tradeNoText.setText(bundle.getCharSequence("tradeno"));
    }
}
