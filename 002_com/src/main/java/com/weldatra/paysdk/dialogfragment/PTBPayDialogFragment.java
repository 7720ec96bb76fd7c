/*
 * A bare dialog fragment whose onCreate only calls the base class, defining no content of its own.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.os.Bundle;

public class PTBPayDialogFragment extends DialogFragment {
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    }
}
