/*
 * Shows one pack in a dialog, in one of two modes chosen by packDetail. When packDetail is
 * non-null, only its text is shown; otherwise the pack's name, code, received state and a copy
 * button are shown. The two argument-taking constructors fill these inputs, onSaveInstanceState
 * stores them, and onCreateView reads them back, so a re-created fragment rebuilds the same mode.
 * In code mode, onCreateView also copies the code and status into packCode and packStatus, which
 * PackCodeCopyListener reads when the button is clicked.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

public class ReceivePacksDialogFragment extends DialogFragment {
    /**
     * Set only in code mode by onCreateView, and read by PackCodeCopyListener; in detail mode they
     * stay null.
     */
    String packCode;
    String packStatus;
    Context context;
    FragmentManager fragmentManager;
    TextView packNameView;
    TextView packCodeView;
    TextView packStatusView;
    private String packName ="";
    /**
     * These must not be null in code mode, because onCreateView calls toString on them; the ""
     * defaults cover the no-argument constructor.
     */
    private String packCodeInput ="";
    private String packStatusInput ="";
    /**
     * A non-null value selects the detail-only view in onCreateView.
     */
    private String packDetail = null;

    /**
     * Used when the system re-creates the screen; onCreateView then takes the activity, its
     * fragment manager and the pack from the saved state.
     */
    public ReceivePacksDialogFragment() {
    }

    /**
     * Detail-mode constructor; name, code and status keep their "" defaults.
     */
    public ReceivePacksDialogFragment(Context context, FragmentManager fragmentManager, String packDetail) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.packDetail = packDetail;
    }

    /**
     * Code-mode constructor; packDetail stays null, so onCreateView builds the code view.
     */
    public ReceivePacksDialogFragment(Context context, FragmentManager fragmentManager, String packName, String packCodeInput, String status) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.packName = packName;
        this.packCodeInput = packCodeInput;
        this.packStatusInput = status;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All four inputs are saved in both modes under these keys, which must match the ones read
        // in onCreateView.
        outState.putString("packName", packName);
        outState.putString("id", packCodeInput);
        outState.putString("packStatus", packStatusInput);
        outState.putString("packDetail", packDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fallbacks for a fragment made through the no-argument constructor, where neither field
        // is set.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        // Saved values replace whatever the constructor set; on first creation savedInstanceState
        // is null, and the constructor values are used.
        if (savedInstanceState != null) {
            packName = savedInstanceState.getString("packName");
            packCodeInput = savedInstanceState.getString("id");
            packStatusInput = savedInstanceState.getString("packStatus");
            packDetail = savedInstanceState.getString("packDetail");
        }
        View view = inflater.inflate(ResourceUtils.getResId(context, "layout", "dialog_mch_receive_pack"), container, false);

        TextView moduleTitleView = (TextView) view.findViewById(ResourceUtils.
                getId(context, "tv_mch_header_title"));
        moduleTitleView.setText("礼包领取");
        ImageView backView = (ImageView) view.findViewById(ResourceUtils.
                getId(context, "iv_mch_header_back"));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ReceivePacksBackListener(this));

        TextView copyMessageView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "tv_copy_success"));

        // Detail mode changes the title, shows the description, hides the code row and the copy
        // message, and returns early, before packCode and packStatus are assigned.
        if (packDetail != null) {
            moduleTitleView.setText("礼包详情");
            TextView descView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "dialog_mch_receive_tv_pack_desc"));
            descView.setVisibility(View.VISIBLE);
            descView.setText(packDetail);
            LinearLayout codeLayout = (LinearLayout)view.findViewById(ResourceUtils.getResId(context, "id", "dialog_mch_receive_pack_liner"));
            codeLayout.setVisibility(View.GONE);
            copyMessageView.setVisibility(View.GONE);
            return view;
        }


        packNameView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "tx_mch_receive_pack_name"));

        packNameView.setText(packName);
        packCodeView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "tx_mch_receive_pack_code"));
        Drawable codeIcon= getResources().getDrawable(ResourceUtils.getDrawableId(context, "code"));
        // setCompoundDrawables draws the icon with the bounds it already has, so they are set here
        // to 30 by 30 pixels.
        codeIcon.setBounds(0,0,30,30);
        packCodeView.setCompoundDrawables(codeIcon,null,null,null);

        // A literal "null" code is shown as empty, which also makes the copy listener report
        // failure.
        if ("null".equals(packCodeInput.toString())){
            packCodeInput="";
        }
        packCodeView.setText(packCodeInput);
        packCode = packCodeInput.toString();

        packStatusView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id", "tx_mch_receive_pack_status"));
        packStatus =packStatusInput.toString();

        // Only "0" shows the already-received text; any other status value shows the prompt to
        // copy the code.
        if ("0".equals(packStatusInput)) {
            packStatusView.setText("当前礼包您已经领取过了");
        } else {
            packStatusView.setText("请复制游戏礼包码");
        }

        Button button = (Button) view.findViewById(ResourceUtils.getResId(context, "id", "btn_mch_receive_pack"));
        // Cleared here and filled by the listener, which copies only when packCode is non-empty
        // and packStatus is "1" or "0", and reports failure otherwise.
        copyMessageView.setText("");
        button.setOnClickListener(new PackCodeCopyListener(this,copyMessageView));

        return view;
    }

}
