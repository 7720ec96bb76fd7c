/*
 * Lets a tester pick a server address from preset entries, edit the promote, game and key fields,
 * and write them into the AppConfig singleton. onCreate and onResume both run bindViews, which
 * fills every field from AppConfig. The arrow button opens a popup list built fresh from
 * presetUrls, and picking a row copies it into the address field and, for some rows, fills a
 * preset group of field values. The popup's list, adapter and window sit in package-visible
 * fields, so DeleteClickListener can reach them through UrlListAdapter's activity field to delete
 * entries and close the popup. The set button stores the address and key, runs initUrls, stores
 * the remaining values, then closes the screen.
 */
package com.weldatra.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Test screen for editing AppConfig's address, key, promote and game values. The values are
 * stored only when the set button is pressed.
 */
public class TestActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private final String TAG = "MainActivity";

	private EditText urlInput;
	PopupWindow dropDownPopup;
	UrlListAdapter urlAdapter;
	/**
	 * Rebuilt from presetUrls each time the popup opens, so entries removed by DeleteClickListener
	 * come back on the next opening.
	 */
	List urlList;

	/**
	 * Feeds both the auto-complete adapter and the popup list; order matters because onItemClick
	 * picks preset field values by index 0, 1, 4, 5 and 6.
	 */
	private static final String[] presetUrls = new String[]{"http://a2.sdkvendor.example/sdk.php",
			"hk.php","h.php","hphp","h","h.php",
			"http://a2.sdkvendor.example/sdk.php","h0/sdk.php","hdk.php","umao/sdk.php",
			"k.php","wSY/sdk.php",".php","k.php",
			"umao/sdk.php","wSY/sdk.php","wSY/sdk.php","wan/sdk.php",""};
	

	AutoCompleteTextView ipAddressInput;
	Button confirmButton;
	Context  context;
	
	EditText promoteIdInput;
	EditText promoteAccountInput;
	EditText gameIdInput;
	EditText gameNameInput;
	EditText gameAppIdInput;
	EditText signKeyInput;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and every view id are looked up by name through ResourceUtils at runtime.
		setContentView(ResourceUtils.getResourceId(getApplicationContext(), "layout", "activity_test"));
		bindViews();
		context = this;
	}
	
	private void bindViews() {
	
		urlInput = (EditText) findViewById(getIdRes("et_number"));
		findViewById(getIdRes("ib_down_arrow")).setOnClickListener(this);
		// This adapter goes to the auto-complete field; urlInput gets its suggestions from the
		// popup list instead.
		ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,presetUrls);
		confirmButton = (Button) findViewById(getIdRes("btn_set"));
		confirmButton.setOnClickListener(this);
		
		promoteIdInput = (EditText) findViewById(getIdRes("edt_promoteId"));
		promoteIdInput.setText(AppConfig.getInstance().getPromoteId());
		promoteAccountInput = (EditText) findViewById(getIdRes("edt_promoteAccount"));
		promoteAccountInput.setText(AppConfig.getInstance().getPromoteAccount());
		gameIdInput = (EditText) findViewById(getIdRes("edt_gameId"));
		gameIdInput.setText(AppConfig.getInstance().getGameId());
		gameNameInput = (EditText) findViewById(getIdRes("edt_gameName"));
		gameNameInput.setText(AppConfig.getInstance().getGameName());
		gameAppIdInput = (EditText) findViewById(getIdRes("edt_gameAppId"));
		gameAppIdInput.setText(AppConfig.getInstance().getGameAppid());
		signKeyInput = (EditText) findViewById(getIdRes("edt_paysdk_signkey"));
		signKeyInput.setText(AppConfig.getInstance().getMchKey());
		
		
		try {
			ipAddressInput = (AutoCompleteTextView) findViewById(getIdRes("act_paysdk_ipaddress"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("1");
		}
		// If the auto-complete view is not found, the cast yields null and setAdapter throws; this
		// catch swallows that so the address field below is still filled.
		try {
			ipAddressInput.setAdapter(arrayAdapter);
		} catch (Exception e) {
			
		}
		
		urlInput.setText(AppConfig.getInstance().getIpAddress());

	}

	

	@Override
	protected void onResume() {
		// Runs again after onCreate's call, so every return to this screen reloads the fields from
		// AppConfig and drops unsaved edits.
		bindViews();
		super.onResume();
	}

	/**
	 * Resolves a view id by name at runtime. UrlListAdapter also uses it.
	 */
	final int getIdRes(String idName) {
		return ResourceUtils.getResourceId(getApplicationContext(), "id", idName);
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by resolving the id names again on each click.
		if (v.getId() == getIdRes("btn_set")) {
			String enteredUrl = urlInput.getText().toString().trim();
			// Keep everything from "http://" on; use the whole text when it is absent
			String ipAddress = enteredUrl.substring(Math.max(0, enteredUrl.indexOf("http://")));
			AppConfig.getInstance().setIpAddress(ipAddress);
			AppConfig.getInstance().setMchKey(signKeyInput.getText().toString().trim());

			// Runs after the address and key are set but before the promote and game values are
			// stored; keep that order when moving these calls.
			AppConfig.getInstance().initUrls();
			
			AppConfig.getInstance().setPromoteId(promoteIdInput.getText().toString().trim());
			AppConfig.getInstance().setPromoteAccount(promoteAccountInput.getText().toString().trim());
			AppConfig.getInstance().setGameAppid(gameAppIdInput.getText().toString().trim());
			AppConfig.getInstance().setGameId(gameIdInput.getText().toString().trim());
			AppConfig.getInstance().setGameName(gameNameInput.getText().toString().trim());
			ToastUtils.show(getApplicationContext(), "点击了设定按钮");
			finish();
		}else if (v.getId() == getIdRes("ib_down_arrow")) {
			showUrlPopup();
		}
	}

	/**
	 * Each press builds a new list, adapter and popup; a background drawable together with
	 * outside-touchable lets a touch outside the popup dismiss it.
	 */
	private void showUrlPopup() {
		urlList = buildUrlList();
		ListView listView = new ListView(this);
		listView.setBackgroundResource(ResourceUtils.getResourceId(getApplicationContext(), "drawable", "icon_spinner_listview_background"));
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		urlAdapter = new UrlListAdapter(this);
		listView.setAdapter(urlAdapter);

		// Width is the field's width minus 4, matching the 2-pixel x offset below, so a 400-pixel
		// field gives a popup spanning 2 to 398; height is fixed at 200 pixels.
		dropDownPopup = new PopupWindow(listView, urlInput.getWidth() - 4, 200);
		dropDownPopup.setOutsideTouchable(true);
		dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
		dropDownPopup.setFocusable(true);
		dropDownPopup.showAsDropDown(urlInput, 2, -5);
	}
	
	/**
	 * Copies presetUrls into a new mutable list each time, so deletions never touch the array.
	 */
	private List buildUrlList(){
		List urls = new ArrayList();
		
		for (String entry : presetUrls) {
			urls.add(entry);
		}
		return urls;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String chosen = (String) urlList.get(position);
		urlInput.setText(chosen);
		// Rows 0, 1, 4, 5 and 6 also overwrite all six detail fields; other rows leave them as
		// typed.
		switch (position) {
		case 0:
			fillPresetFields("0","自然注册","74","测试游戏","YOUR_GAME_APPID_1","YOUR_SIGN_KEY");
			break;
			
		case 1:
			fillPresetFields("0","自然注册","50","测试游戏","YOUR_GAME_APPID_2","YOUR_SIGN_KEY");
			break;
			
		case 4:
			fillPresetFields("0","自然注册","93","微信支付控件","YOUR_GAME_APPID_3","YOUR_SIGN_KEY");
			break;
		case 5:
			fillPresetFields("0","自然注册","2","测试游戏1","YOUR_GAME_APPID_4","YOUR_SIGN_KEY_2");
			break;
		case 6:
			fillPresetFields("0","自然注册","96","样例游戏","YOUR_GAME_APPID_5","YOUR_SIGN_KEY");
			break;
		
		default:
			break;
		}
		
		// The popup closes after any pick, including rows with no preset values.
		dropDownPopup.dismiss();
	}
	
	/**
	 * Sets the inputs in the order promote id, promote account, game id, game name, game app id,
	 * sign key, so callers must pass arguments in that order; nothing reaches AppConfig until set
	 * is pressed.
	 */
	private void fillPresetFields(String promoteId,String promoteName,String gameId,
			String gameName,String gameAppId,String signkey){
		promoteIdInput.setText(promoteId);
		promoteAccountInput.setText(promoteName);
		gameIdInput.setText(gameId);
		gameNameInput.setText(gameName);
		gameAppIdInput.setText(gameAppId);
		signKeyInput.setText(signkey);
	}

	
}
