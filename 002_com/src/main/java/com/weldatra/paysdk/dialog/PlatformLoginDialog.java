/*
 * Presents the account and password login form, pre-filled from the fragment arguments mc_account
 * and mc_password, and hands each button to a small listener class built with this fragment. The
 * layout, view ids and style are looked up through the static LoginDialogModel.context, while the
 * context field is used for the account database and the dropdown. Outside listeners for forget
 * password, register, quick register and contact, and a FlaggedStringCallback, are stored through
 * setters in package-private fields. showAccountList fills a dropdown popup with the stored
 * accounts in reverse query order and swaps the arrow icon as the popup opens.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.weldatra.paysdk.adapter.NumberListAdapter;
import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.FlaggedStringCallback;
import com.weldatra.paysdk.database.UserDbAdapter;
import com.weldatra.paysdk.database.UserRecord;
import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformLoginDialog extends DialogFragment implements TextWatcher, OnFocusChangeListener{
	
    Context context;
    
	EditText accountEdit;
	EditText passwordEdit;
	ImageView accountArrowImage;
	boolean savePassword;
	RelativeLayout accountInputLayout;
	CheckBox savePasswordCheckBox;
	
	OnKeyListener keyListener;
	FlaggedStringCallback callback;
	private OnFocusChangeListener focusChangeListener;
	
	OnCheckedChangeListener savePasswordCheckListener  = new RememberPasswordListener(this);
	
	OnClickListener forgetPasswordListener;
	OnClickListener registerListener;
	OnClickListener quickRegisterListener;
	OnClickListener contactListener;
	
	/**
	 * Starts empty; showAccountList replaces it with a new reversed list, so any older holder of
	 * the previous list object keeps that object.
	 */
	List<String> accountList = new ArrayList<String>();
	private NumberListAdapter accountAdapter;
	/**
	 * Recreated by every showAccountList call that finds accounts.
	 */
	PopupWindow accountPopup;
	/**
	 * The framework uses this constructor to recreate the fragment; context then comes from
	 * LoginDialogModel.context.
	 */
	public PlatformLoginDialog(){}
	
	public PlatformLoginDialog(Context context) {
		this.context = context;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       
		if(context == null){
			context = LoginDialogModel.context;
		}
		// Lookups in this method use LoginDialogModel.context directly, so that static must be non-null
		// even when a context was passed to the constructor.
		View view = inflater.inflate(ResourceUtils.getResId(LoginDialogModel.context, "layout", "dialog_mch_platform_login"), container, false);
		
		// Missing arguments or missing keys leave account and password empty, and empty values do
		// not overwrite text the fields already hold.
		Bundle args = getArguments();
		String account = "";
		String password = "";
		
		if(args != null){
			account = args.getString("mc_account", "");
			password = args.getString("mc_password", "");
		}
		
		// Reset to true every time the view is built, whatever value it held before.
		savePassword = true;
		
		// 用户名
		accountEdit = (EditText) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "edt_mc_platform_login_account"));
		if( !TextUtils.isEmpty(account)){
			accountEdit.setText(account);
		}
		accountEdit.addTextChangedListener(this);
		// Places the cursor after any pre-filled account text.
		accountEdit.setSelection(accountEdit.getText().length());
		
		// 下拉按钮
		accountArrowImage = (ImageView) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "iv_mc_platform_login_accountlist"));
		accountInputLayout = (RelativeLayout) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "rl_inputaccount"));
		accountArrowImage.setOnClickListener(new AccountArrowClickListener(this));
		
		// 密码
		passwordEdit = (EditText) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "edt_mc_platform_login_password"));
		if( !TextUtils.isEmpty(password)){
			passwordEdit.setText(password);
		}
		
		// 记住密码
		savePasswordCheckBox = (CheckBox) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "cb_mc_save_password"));
		savePasswordCheckBox.setOnCheckedChangeListener(savePasswordCheckListener);
		
		Button registerButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_platform_toregister"));
		registerButton.setOnClickListener(new ToRegisterClickListener(this));
		
		Button quickButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_platform_quick"));
		quickButton.setOnClickListener(new QuickRegisterClickListener(this));
		
		Button contactButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_platform_contact"));
		contactButton.setOnClickListener(new ToContactClickListener(this));
		
		Button forgetPwdButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_platform_forgment_pwd"));
		forgetPwdButton.setOnClickListener(new ToForgetPasswordClickListener(this));
		
		Button loginButton = (Button) view.findViewById(ResourceUtils.getResId(LoginDialogModel.context, "id", "btn_mc_platform_login"));
		loginButton.setOnClickListener(new SubmitLoginClickListener(this));
		
		setCancelable(false);
		// The dialog's key handler is a BackKeyListener built with this fragment, which lets it
		// read the package-private keyListener field.
		getDialog().setOnKeyListener(new BackKeyListener(this));
		
        return view;
    }
	
	public void setKeyListener(OnKeyListener listener) {
		this.keyListener = listener;
	}
	
	public void setCallback(FlaggedStringCallback callback){
		this.callback = callback;
	}
	
	public void setForgetPasswordListener(OnClickListener l){
		this.forgetPasswordListener = l;
	}
	
	public void setRegisterListener(OnClickListener l){
		this.registerListener = l;
	}
	
	public void setQuickRegisterListener(OnClickListener l){
		this.quickRegisterListener = l;
	}
	
	public void setContactListener(OnClickListener l){
		this.contactListener = l;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(context == null){
			context = LoginDialogModel.context;
		}
        // The style is looked up through the static context even when a context was passed to the
        // constructor.
        setStyle(STYLE_NO_FRAME, ResourceUtils.getResId(LoginDialogModel.context, "style", "MCCustomDialog"));
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only loss of focus on the account field is forwarded, and only when focusChangeListener
		// is set; other views and gaining focus are ignored.
		int accountId = ResourceUtils.getResId(LoginDialogModel.context, "id", "edt_mc_platform_login_account");
		if (v.getId() == accountId && !hasFocus) {
			if (focusChangeListener != null) {
				focusChangeListener.onFocusChange(v, hasFocus);
			}
			return;
		}
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	final void showAccountList(){
		// Clearing first empties the current list object before the reversal below assigns a new
		// one.
		accountList.clear();
		UserDbAdapter dbAdapter = new UserDbAdapter(context);
        dbAdapter.open();
        try {
        	// With records [a, b, c] in query order, accountList becomes [a, b, c] and then [c, b,
        	// a], so the last queried account is shown first.
        	UserRecord[] records = dbAdapter.queryAllUsers(); 
        	for (UserRecord record : records) {
        		accountList.add( record.account );
        	}
        	
        	if(accountList.size() > 0){
        	
        		List<String> reverseList = new ArrayList<String>();
        		for (int i = 0, size = accountList.size(); i < size; i++) {
        			reverseList.add(i, accountList.get(accountList.size() - 1 - i));
        		}
        		accountList = reverseList;
        	}else{
        		return;
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
        dbAdapter.close();
        // This branch is reached only when the query threw before any account was added, because
        // an empty result has already returned above; the arrow then shows the closed icon.
        if (accountList.size() == 0) {
            accountArrowImage.setBackgroundResource(ResourceUtils.getDrawableId(context, "login_input_arrow"));
            return;
        }
        accountArrowImage.setBackgroundResource(ResourceUtils.getDrawableId(context, "login_input_arrow_up"));
        ListView view = new ListView(context);
        int bgResId = ResourceUtils.getResId(
        		context, "drawable", "icon_spinner_listview_background");
        view.setBackgroundResource(bgResId);
        view.setVerticalScrollBarEnabled(false);
        view.setDividerHeight(0);
        view.setDivider(null);
        view.setOnItemClickListener(new AccountItemClickListener(this));
        // The height is (width / 6 + 1) * 2 with integer division: 202 px for a 600 px input, and
        // 2 px if the input has not been laid out yet and its width is 0.
        int height = (accountInputLayout.getWidth() / 6 + 1) * 2;
        // made before the adapter, which closes this popup when its last row is deleted
        accountPopup = new PopupWindow(view, accountInputLayout.getWidth(), height);
        // The adapter gets the list, the popup, and the trimmed text now in the account field.
        accountAdapter = new NumberListAdapter(accountList, context, accountPopup, accountEdit.getText().toString().trim() );
        view.setAdapter(accountAdapter);
        accountAdapter.setCallback(new AccountDeletedCallback(this));
        accountPopup.setOutsideTouchable(false);
        // A focusable popup with a background drawable receives key events such as back while it
        // is shown; outside touches are set not to dismiss it.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setFocusable(true);
        // The vertical offset is width / 242 with integer division: 0 for widths under 242 px, and
        // 2 for a 600 px input.
        accountPopup.showAsDropDown(accountInputLayout, 0, (accountInputLayout.getWidth() / 242));
        // On dismiss, the listener sets the arrow icon back to match the popup.
        accountPopup.setOnDismissListener(new ArrowDismissListener(this));
    }
	
}
