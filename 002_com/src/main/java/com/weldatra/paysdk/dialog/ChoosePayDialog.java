package com.weldatra.paysdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.weldatra.paysdk.bean.PayChannelSelector;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 *  支付方式选择框
 */
public class ChoosePayDialog extends AlertDialog {
    int layoutId;
    Context context;
    private View contentView;
    public static ChoosePayDialog instance = null;

    public ChoosePayDialog(Context context, final int themeResId) {
        super(context,themeResId);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        layoutId = ResourceUtils.getResourceId(context,"layout","dialog_mch_choose_pay");
        contentView = inflater.inflate(layoutId,null);
        PayChannelSelector.instance = new PayChannelSelector(context,contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
