/*
 * Shows the contact page of MCCcontactUsActivity unchanged and only puts a SocialFinishListener on
 * the header back arrow once super.onCreate has run.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;

/**
 * The float menu's social row: the contact page (QQ rows and the support page); the header arrow
 * closes it.
 */
public class MCSocialActivity extends MCCcontactUsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(getIdResId("iv_mch_header_back")).setOnClickListener(new SocialFinishListener(this));
	}
}
