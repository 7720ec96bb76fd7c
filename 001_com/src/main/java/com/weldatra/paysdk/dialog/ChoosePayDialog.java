package com.weldatra.paysdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.weldatra.paysdk.bean.PayChannelSelector;
import com.weldatra.paysdk.utils.ResourceUtils;

public class ChoosePayDialog extends AlertDialog {

    Context context;
    private View contentView;

    public static ChoosePayDialog instance=null;
    int layoutId;

    /**
     * The content is inflated here, not in onCreate. This way PayChannelSelector.instance exists as
     * soon as the dialog is constructed; each new dialog replaces it.
     */
    public ChoosePayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        layoutId = ResourceUtils.getResourceId(context,"layout","dialog_mch_choose_pay");
        contentView = inflater.inflate(layoutId, null);
        PayChannelSelector.instance = new PayChannelSelector(context,contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view that was built in the constructor.
        setContentView(contentView);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
