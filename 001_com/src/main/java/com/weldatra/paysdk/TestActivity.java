/*
 * Lets a tester edit the SDK configuration on screen. Values from the AppConfig singleton fill the
 * fields, and the address field suggests entries from a fixed list of server addresses. The layout
 * and view ids are looked up by name through ResourceUtils instead of generated R constants. The
 * fields are filled in onCreate and again in onResume, so returning to the screen shows the stored
 * values, and the set button writes them back in a fixed order.
 */
package com.weldatra.paysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.jni.MCHKeyTools;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Settings screen for AppConfig. The set button saves the fields and closes the screen.
 */
public class TestActivity extends Activity implements View.OnClickListener {
    EditText edtPromoteId;
    EditText edtPromoteAccount;
    EditText edtGameId;
    EditText edtGameName;
    EditText edtGameAppId;
    EditText edtSignKey;

    AutoCompleteTextView autoIpAddress;

    Button btnSet;

    Context context;

    static String devServerUrl = "192.168.31.207/NewSY/sdk.php";

    static String testServerUrl = "test.platform-one.example/sdk.php";
    static String platformServerUrl = "platform.platform-one.example/sdk.php";
    static String partnerServerUrl1 = "www.partner-one.example/sdk.php";
    static String partnerServerUrl2 = "partner-two.example/sdk.php";
    static String partnerHost3 = "sdk.partner-three.example";
    static String ipServerUrl = "203.0.113.10:3000/sdk.php";
    static String partnerServerUrl4 = "www.partner-four.example/sdk.php";
    static String platformBaseUrl = "http://platform.platform-one.example";
    static String partnerServerUrl5 = "http://www.partner-five.example/sdk.php";
    /**
     * Address suggestions mix bare hosts, host with path, host with port and full scheme forms;
     * whatever is picked or typed is stored as text after trimming.
     */
    private static final String[] serverUrls = new String[]{
            "192.168.31.207/platform/sdk.php",
            devServerUrl, testServerUrl, platformServerUrl,
            partnerServerUrl1, partnerServerUrl2, partnerHost3,
            ipServerUrl,partnerServerUrl4,platformBaseUrl,
            partnerServerUrl5
    };

    AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getIdentifier(getApplicationContext(), "layout", "activity_test"));
        // The provider is set up with the application context before the views read the config,
        // then again with the activity context once context is assigned.
        AppInfoProvider.getInstance().init(getApplicationContext());
        MCHKeyTools.init();
        config = AppConfig.getInstance();
        initViews();

        context = this;
        AppInfoProvider.getInstance().init(context);
    }

    private void initViews() {
        // Feeds the serverUrls list to the address field as drop-down suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, serverUrls);
        btnSet = (Button) findViewById(getIdRes("btn_set"));
        btnSet.setOnClickListener(this);

        edtPromoteId = (EditText) findViewById(getIdRes("edt_promoteId"));
        edtPromoteId.setText(config.getPromoteId());

        edtPromoteAccount = (EditText) findViewById(getIdRes("edt_promoteAccount"));
        edtPromoteAccount.setText(config.getPromoteAccount());

        edtGameId = (EditText) findViewById(getIdRes("edt_gameId"));
        edtGameId.setText(config.getGameId());

        edtGameName = (EditText) findViewById(getIdRes("edt_gameName"));
        edtGameName.setText(config.getGameName());

        edtGameAppId = (EditText) findViewById(getIdRes("edt_gameAppId"));
        edtGameAppId.setText(config.getGameAppid());

        edtSignKey = (EditText) findViewById(getIdRes("edt_paysdk_signkey"));
        edtSignKey.setText(config.getMchKey());

        autoIpAddress = (AutoCompleteTextView) findViewById(getIdRes("act_paysdk_ipaddress"));
        autoIpAddress.setAdapter(adapter);
        autoIpAddress.setText(config.getIpAddress());
    }

    @Override
    protected void onResume() {
        // Re-reading the config here shows the current stored values each time the screen returns;
        // on first launch the views are filled twice, once from onCreate.
        initViews();
        super.onResume();
    }

    /**
     * Finds a view id by its resource name at runtime; used both to find views and to match the
     * clicked view.
     */
    private int getIdRes(String name) {
        return ResourceUtils.getIdentifier(getApplicationContext(), "id", name);
    }

    @Override
    public void onClick(View view) {
        // Only the set button is handled, so clicks from any other view do nothing.
        if (view.getId() == getIdRes("btn_set")) {
            // The address and key are stored before initUrls is called, so any URLs it builds from
            // the config see the new values; the promote and game fields are written after it.
            config.setIpAddress(autoIpAddress.getText().toString().trim());
            config.setMchKey(edtSignKey.getText().toString().trim());
            config.initUrls();

            config.setPromoteId(edtPromoteId.getText().toString().trim());
            config.setPromoteAccount(edtPromoteAccount.getText().toString().trim());
            config.setGameAppid(edtGameAppId.getText().toString().trim());
            config.setGameId(edtGameId.getText().toString().trim());
            config.setGameName(edtGameName.getText().toString().trim());

            ToastUtils.show(getApplicationContext(), "点击了设定按钮");
            finish();
        }
    }
}
