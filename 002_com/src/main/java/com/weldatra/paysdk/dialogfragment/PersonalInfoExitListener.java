/*
 * Logs out from the personal info screen in two optional steps, each run only when the API has the
 * matching item registered. The fragment's exit dialog is cancelled afterwards.
 */
package com.weldatra.paysdk.dialogfragment;

import android.content.Intent;
import android.view.View;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiFactory;

class PersonalInfoExitListener implements View.OnClickListener {
    final PersonalInfoDialogFragment personalInfoFragment;

    PersonalInfoExitListener(PersonalInfoDialogFragment fragment) {
        personalInfoFragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (MCApiFactory.getMCApi().getExitFromPersonInfo() != null) {
            MCApiFactory.getMCApi().stopFloating(personalInfoFragment.context);
            GPExitResult exitResult = new GPExitResult();
            // The result code is fixed at -4 on this path, and floating is stopped before the exit
            // callback runs.
            exitResult.mResultCode = -4;
            MCApiFactory.getMCApi().getExitFromPersonInfo().onExitFinish(exitResult);
        }

        if (MCApiFactory.getMCApi().getLoginClass() != null){
            Class loginClass = MCApiFactory.getMCApi().getLoginClass();
            Intent intent = new Intent(personalInfoFragment.context, loginClass);
            personalInfoFragment.startActivity(intent);
        }

        // Runs on every click, so exitDialog must already be set before this listener can fire.
        personalInfoFragment.exitDialog.cancel();
    }
}
