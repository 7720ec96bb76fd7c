/*
 * Lets a logged-in user change their password. The view bound as closeView runs a chain of local
 * checks, and only when every check passes is a ChangePasswordProcess sent, with mHandler passed
 * to it. The back image pops the fragment back stack and hides the keyboard, and each clear image
 * empties its own field. context and fragmentManager come from the constructor or, when null, from
 * the activity in onCreateView. They must be set before bindViews runs, because every resource
 * lookup and the keyboard service read context.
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
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.ChangePasswordProcess;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

public class ChangePwdDialogFragment extends DialogFragment implements View.OnClickListener{
    String TAG = "UpdateNicknameFragment";
    LinearLayout editLayout;
    LinearLayout successLayout;

    Context context;
    FragmentManager fragmentManager;
    MCTipDialog tipDialog;

    TextView closeView;

    private ImageView backImage;
    private TextView titleView;

    private EditText oldPwdEdit;
    private ImageView oldPwdClearImage;

    private EditText newPwdEdit;
    private ImageView newPwdClearImage;

    private EditText confirmPwdEdit ;
    private ImageView confirmPwdClearImage;

    private View rootView;
    private InputMethodManager inputMethodManager;

    String newPassword;

    public ChangePwdDialogFragment() {
    }

    /**
     * Resource lookups, the keyboard service and back navigation read context and fragmentManager;
     * when the system re-creates the screen, onCreateView takes the activity and its manager.
     */
    public ChangePwdDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Built in a field initializer, so the Handler binds to the Looper of the thread that
     * constructs the fragment; it is the handler handed to changePassword in onClick.
     */
    private Handler mHandler = new ChangePwdHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MCLog.i(TAG, "onCreateView()");
        // These fallbacks run before inflation because the layout id lookup on the next line
        // already needs context.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        rootView = inflater.inflate(ResourceUtils.getResourceId(context, "layout","dialogfragment_mch_personal_info_chgpwd"), container, false);
        bindViews(rootView);
        setClickListeners();
        // Drawable alpha runs from 0 to 255, so 90 leaves the background about 35% opaque; the
        // layout root needs a background, or getBackground returns null here.
        rootView.getBackground().setAlpha(90);
        return rootView;
    }

    private void bindViews(View view) {
        backImage = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "iv_mch_header_back"));
        closeView = (TextView) view.findViewById(ResourceUtils.getResourceId(context,"id","tv_mch_header_close"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "tv_mch_header_title"));

        oldPwdEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(context, "id","dialog_mch_et_update_oldpwd"));
        oldPwdClearImage = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id","dialog_mch_iv_update_oldpwd"));
        // Puts the cursor after any text the field starts with; for an empty field that is
        // position 0.
        oldPwdEdit.setSelection(oldPwdEdit.getText().length());

        newPwdEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(context,"id","dialog_mch_et_update_newpwd"));
        newPwdClearImage = (ImageView) view.findViewById(ResourceUtils.getResourceId(context,"id","dialog_mch_iv_update_newpwd"));

        confirmPwdEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(context,"id","dialog_mch_et_update_again_newpwd"));
        confirmPwdClearImage = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_iv_update_again_newpwd"));

        editLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_liner_update_nickname"));
        successLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(context,"id","dialog_mch_liner_success"));

        // toggleSoftInput flips the keyboard's current state rather than forcing it open or shut,
        // so the result depends on whether the keyboard was showing when the view was built.
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * onClick tells these five views apart by comparing ids, so the layout must give them distinct
     * ids or the first matching branch wins.
     */
    private void setClickListeners() {
        backImage.setOnClickListener(this);
        closeView.setOnClickListener(this);
        oldPwdClearImage.setOnClickListener(this);
        newPwdClearImage.setOnClickListener(this);
        confirmPwdClearImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backImage.getId()) {
            // popBackStack only queues the pop, so the root view is still attached when its window
            // token is used to hide the keyboard.
            fragmentManager.popBackStack();
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } else if (view.getId() == closeView.getId()) {
            // The checks run in a fixed order and stop at the first failure with a toast: no
            // account in the session, old field unequal to the stored password, new and confirm
            // unequal, any field blank after trimming, then the length range.
            String userName = UserSession.getInstance().userData.getAccount();
            String userPassword = UserSession.getInstance().userData.getPassword();
            // 判断是否登陆过
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showToast(context, "未登录");
                return;
            }
            //判断输入的旧密码是否正确
            if (!oldPwdEdit.getText().toString().equals(userPassword)) {
                ToastUtils.showToast(context, "原密码不正确");
                return;
            }
            //判断两次输入的新密码是否一致
            if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
                ToastUtils.showToast(context, "两次输入的密码不一致");
                return;
            }
            //判断新旧密码输入情况
            if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(newPwdEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
                ToastUtils.showToast(context,"密码不能为空");
                return;
            }
            // Accepts trimmed lengths from 6 through 16 inclusive. For example, "abc12" (5
            // characters) and any 17-character entry are rejected, while "abcdef" (6 characters)
            // passes.
            if (newPwdEdit.getText().toString().trim().length() < 6 ||
                    newPwdEdit.getText().toString().trim().length() > 16||
                    confirmPwdEdit.getText().toString().trim().length() < 6 ||
                    confirmPwdEdit.getText().toString().trim().length() > 16){
                Toast.makeText(context.getApplicationContext(), "请输入6-15位数字或英文字母", Toast.LENGTH_SHORT).show();
                return;
            }

            // New and confirm are already known to be equal, so the trimmed confirm value equals
            // the trimmed new one. The old password sent is the session's stored value, which the
            // earlier check proved equal to the field.
            newPassword = confirmPwdEdit.getText().toString().trim();
            ChangePasswordProcess changeRequest = new ChangePasswordProcess();
            changeRequest.setOldPassword(userPassword);
            changeRequest.setPassword(newPassword);
            changeRequest.setCode("pwd");
            changeRequest.changePassword(mHandler);

        }else if (view.getId() == oldPwdClearImage.getId()) {
            oldPwdEdit.setText("");
        }else if (view.getId() == newPwdClearImage.getId()) {
            newPwdEdit.setText("");
        }else if (view.getId() == confirmPwdClearImage.getId()) {
            confirmPwdEdit.setText("");
        }
    }
}
