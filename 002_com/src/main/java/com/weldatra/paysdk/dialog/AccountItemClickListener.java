/*
 * Handles a pick from the saved-account dropdown: it fills the account and password fields from
 * the chosen entry, saves both as the current preferences, then closes the popup.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.database.UserDbAdapter;
import com.weldatra.paysdk.utils.PreferenceStore;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final PlatformLoginDialog dialog;

    AccountItemClickListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        dialog.accountEdit.setText(dialog.accountList.get(position));
        // 切换选中的账号后,也将密码替换
        UserDbAdapter db = new UserDbAdapter(dialog.context);


        db.open();
        String savedPassword = null;
        try {

            // If findUser throws, including when nothing is found for that account, the exception
            // is caught and savedPassword stays null. The password field is then cleared and null
            // is passed to PreferenceStore.
            savedPassword = db.findUser(dialog.accountList.get(position)).password;

        } catch (Exception e) {

        }
        // This close runs after the try whether or not the lookup threw.
        db.close();

        dialog.passwordEdit.setText(savedPassword);
        PreferenceStore.save("account", dialog.accountList.get(position), LoginDialogModel.context);
        PreferenceStore.save("password", savedPassword, LoginDialogModel.context);
        dialog.accountPopup.dismiss();

    }
}
