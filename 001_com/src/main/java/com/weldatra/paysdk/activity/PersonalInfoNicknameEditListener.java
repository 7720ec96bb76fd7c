/*
 * Puts the personal info screen's nickname row into edit mode on click: it empties and focuses
 * nikeEdit, hides nikeLayout and shows updateNikeLayout on the activity, and sends no request
 * itself.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.MCLog;

class PersonalInfoNicknameEditListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoNicknameEditListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MCLog.w("MCPersonalInfoActivity", "#txtNike onClick");
		// Enters edit mode: the field is emptied and focused, and the display layout is swapped
		// for the edit layout.
		activity.nikeEdit.setText("");
		activity.nikeEdit.requestFocus();
		activity.nikeLayout.setVisibility(View.GONE);
		activity.updateNikeLayout.setVisibility(View.VISIBLE);
		
	}
}
