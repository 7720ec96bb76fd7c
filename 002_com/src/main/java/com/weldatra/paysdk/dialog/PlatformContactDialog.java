/*
 * Shows a non-cancelable, frameless contact dialog whose layout, views and style are all found by
 * name through ResourceUtils, so a usable context is needed before onCreate and onCreateView run.
 * A return-to-login button and two contact rows each get their own listener object built with this
 * fragment. The key listener handed to setKeyListener is attached to the dialog when the view is
 * made. isQQClientAvailable is a separate static helper that reports whether one fixed package
 * name is among the installed packages.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.List;

public class PlatformContactDialog extends DialogFragment {
	
    Context context;
	
	private Button contactToLoginButton;
	private LinearLayout firstQqLayout;
	private LinearLayout secondQqLayout;
	
	private OnKeyListener keyListener;
    OnClickListener clickListener;
	View rootView;
	
	public PlatformContactDialog(Context context) {
		this.context = context;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no context passed in, LoginDialogModel.context must already be set, because every
		// resource lookup below needs it.
		if(context == null){
			context = LoginDialogModel.context;
		}
		rootView = inflater.inflate(ResourceUtils.getResId(context, "layout", "dialog_mch_platform_contact"), container, false);
		contactToLoginButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "btn_mc_platform_contacttologin"));
		contactToLoginButton.setOnClickListener(new PlatformContactCloseListener(this));
		
		firstQqLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "ll_mc_platform_contact_qq1"));
		firstQqLayout.setOnClickListener(new PlatformContactQqFirstListener(this));
		
		secondQqLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "ll_mc_platform_contact_qq2"));
		secondQqLayout.setOnClickListener(new PlatformContactQqSecondListener(this));
		
		setCancelable(false);
		// setKeyListener must be called before the view is created, because the listener is copied
		// onto the dialog only here; since the dialog cannot be cancelled, this listener is where
		// keys such as back can be handled.
		getDialog().setOnKeyListener(keyListener);
        return rootView;
    }
    
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic package entries only; the loop returns true at the first exact
        // name match, and false for a null or empty list.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String installedName = packages.get(i).packageName;
                if (installedName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
	
	public void setKeyListener(OnKeyListener l) {
		this.keyListener = l;
	}
	
	public void setClickListener(OnClickListener l) {
		this.clickListener = l;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so this is the first place the static fallback is
        // taken, and the style lookup below already depends on it.
        if(context == null){
			context = LoginDialogModel.context;
		}
        setStyle(STYLE_NO_FRAME, ResourceUtils.getResId(context, "style", "MCCustomDialog"));
    }
	
}
