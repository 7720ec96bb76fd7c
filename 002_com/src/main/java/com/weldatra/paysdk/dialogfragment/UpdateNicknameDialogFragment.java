/*
 * Lets the user change their nickname. The field starts with the nickname from UserSession.
 * onClick handles three views: back pops the back stack and hides the keyboard. closeView submits
 * the trimmed nickname through NicknameRequest, with a loading dialog, and locks the field. The
 * clear button empties the field. The request reports to mHandler, a NicknameHandler, which reads
 * this fragment's package-visible fields to dismiss the dialog, unlock the field or show the
 * success layout.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.NicknameRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public class UpdateNicknameDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Package-visible so that NicknameHandler and PopBackStackTask can reach them; both are filled
     * in onCreateView if the no-argument constructor left them null.
     */
    Context context;
    FragmentManager fragmentManager;


    String TAG = "UpdateNicknameFragment";

    private ImageView backButton;
    private TextView titleView;
    /**
     * Package-visible for NicknameHandler, which hides closeView and switches the layouts on
     * success, and re-enables nicknameEdit on failure.
     */
    TextView closeView;
    EditText nicknameEdit;

    LinearLayout successLayout;
    LinearLayout editLayout;

    private InputMethodManager inputMethodManager;

    private View rootView;
    private ImageView clearButton;
    /**
     * Set on each submit and dismissed by NicknameHandler on any reply; it is null before the
     * first submit, which the handler checks.
     */
    MCTipDialog loadingDialog;

    private String currentNickname;

    /**
     * Used when the system re-creates the screen; onCreateView then takes the activity and the
     * fragment manager the screen is in.
     */
    public UpdateNicknameDialogFragment() {
    }

    public UpdateNicknameDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * fragment, so replies are handled on that thread.
     */
    private Handler mHandler = new NicknameHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MCLog.i(TAG, "onCreateView()");
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        rootView = inflater.inflate(ResourceUtils.getResId(context, "layout",
                "dialog_mch_update_nickname"), container, false);
        // bindViews must run first, because bindListeners and onClick use the view fields it sets.
        bindViews(rootView);
        bindListeners();

        // Drawable alpha runs from 0 to 255, so 90 leaves the background about 35% opaque.
        rootView.getBackground().setAlpha(90);    //设置成不透明、完全透明或者半透明

        return rootView;
    }

    /**
     * 控件绑定
     *
     * @param view view
     */
    private void bindViews(View view) {
        backButton = (ImageView) view.findViewById(ResourceUtils.getResId(context, "id",
                "iv_mch_header_back"));
        clearButton = (ImageView) view.findViewById(ResourceUtils.getResId(context, "id",
                "dialog_mch_iv_update_nickname"));
        successLayout = (LinearLayout) view.findViewById(ResourceUtils.getResId(context, "id",
                "dialog_mch_liner_success"));
        editLayout = (LinearLayout) view.findViewById(ResourceUtils.getResId(context, "id",
                "dialog_mch_liner_update_nickname"));
        closeView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id",
                "tv_mch_header_close"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResId(context, "id",
                "tv_mch_header_title"));
        nicknameEdit = (EditText) view.findViewById(ResourceUtils.getResId(context, "id",
                "dialog_mch_et_update_nickname"));

        // UserSession's userData must be set when the view is created, or this line throws.
        currentNickname = UserSession.getInstance().userData.getNickname();

        nicknameEdit.setText(currentNickname);
        //设置光标放最后面
        nicknameEdit.setSelection(nicknameEdit.getText().length());

        inputMethodManager = (InputMethodManager) context.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it opens here if it was hidden.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        clearButton.setOnClickListener(this);

    }

    /**
     * 事件监听处理
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the back, close and clear views need distinct ids.
        if (v.getId() == backButton.getId()) {
            fragmentManager.popBackStack();

            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //强制隐藏键盘
        } else if (v.getId() == closeView.getId()) {
            String nickname = nicknameEdit.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty: a toast is shown
            // and no request is sent.
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(context.getApplicationContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            // Shown before posting, so NicknameHandler always has a dialog to dismiss when the
            // reply arrives.
            loadingDialog = new MCTipDialogBuilder().setMessage("正在修改昵称").show(context, getFragmentManager());
            NicknameRequest request = new NicknameRequest();
            request.setNickname(nickname);
            request.setKey("nickname");
            request.post(mHandler);
            // The field stays locked until NicknameHandler re-enables it on failure (code 40); on
            // success it stays locked while the edit layout is hidden.
            nicknameEdit.setEnabled(false);
        } else if (v.getId() == clearButton.getId()) {
            // Clearing only empties the field; nothing is sent until closeView is clicked.
            nicknameEdit.setText("");
        }
    }
}
