/*
 * Delivers account info results to PersonalInfoDialogFragment. Before looking at the code, it
 * dismisses and clears both dialogs. Code 37 with a UserInfo then goes to handleUserInfo, while 37
 * with null and 38 show the same error toast.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldatra.paysdk.model.UserInfo;

class PersonalInfoHandler extends Handler {
    final PersonalInfoDialogFragment personalInfoFragment;

    PersonalInfoHandler(PersonalInfoDialogFragment fragment) {
        super();
        this.personalInfoFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any exception from dismiss is printed and swallowed, so handling goes on. In that case
        // the field keeps its value; a successful dismiss sets it to null, so later messages skip
        // it.
        if (personalInfoFragment.tipDialog != null) {
            try {
                personalInfoFragment.tipDialog.dismiss();
                personalInfoFragment.tipDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (personalInfoFragment.loadingDialog != null) {
                personalInfoFragment.loadingDialog.dismiss();
                personalInfoFragment.loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (msg.what) {
            case 37:
                UserInfo userInfo = (UserInfo) msg.obj;
                if(userInfo!=null){
                    // 成功后显示账号信息
                    personalInfoFragment.handleUserInfo(userInfo);
                }else{
                    Toast.makeText(personalInfoFragment.context.getApplicationContext(),"噢,出错了！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 38:
                Toast.makeText(personalInfoFragment.context.getApplicationContext(),"噢,出错了！",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
