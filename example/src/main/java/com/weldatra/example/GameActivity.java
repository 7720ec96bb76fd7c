/*
 * Builds, in code, a test screen for the MCApiFactory calls. onCreate passes the setup parameters,
 * then lays out a log above rows of buttons. Each button's click goes through call, which logs ">
 * name" and makes the matching SDK call, and the observer fields turn each callback into a "<
 * name: result" line through show. add keeps every line in results, which GameScenario prints, and
 * shows the last few on screen.
 */
package com.weldatra.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A short game that plays the game's part: one button per public call of MCApiFactory (the
 * button's tag is its name), and a log on screen of every call and every callback's result.
 */
public class GameActivity extends Activity {

	/** Every call ("> name") and callback result ("< name: result"), in order. */
	public final List<String> results = new ArrayList<String>();

	/**
	 * How many of the newest lines the on-screen log shows; results keeps them all.
	 */
	private static final int LOG_LINES = 6;

	/**
	 * Taken when the Activity object is built, before onCreate runs.
	 */
	private final MCApiFactory api = MCApiFactory.getMCApi();
	private TextView log;

	private final IGPSDKInitObsv initObsv = new IGPSDKInitObsv() {
		@Override
		public void onInitFinish(int result) {
			show("init", String.valueOf(result));
		}
	};

	/**
	 * Shared by login and exit, so a user result from either is logged under "startlogin".
	 */
	private final IGPUserObsv userObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult result) {
			show("startlogin", result.getmErrCode() + " account=" + result.getAccount() + " accountNo="
					+ result.getAccountNo() + " token=" + result.getToken());
		}
	};

	/**
	 * Two observers from one factory, so logout and exit results carry their own names.
	 */
	private final IGPExitObsv exitObsv = exitObsv("exit");
	private final IGPExitObsv logOffObsv = exitObsv("sdkLogOff");

	private final PayCallback payCallback = new PayCallback() {
		@Override
		public void callback(String result) {
			show("pay", result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The setup calls come before init.
		api.initPackName(getPackageName());
		api.initParams("1", "example_promoter", "100", "Example Game", "example_appid");
		api.initExitFromPersonInfoParams(exitObsv("personalCenterExit"));
		// Leaving from personal info opens the game's own login screen: this one.
		api.initExitFromPersonInfoParams(GameActivity.class);

		// The log of results on top, the buttons two to a row below it.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		log = new TextView(this);
		// The tag lets GameScenario find this view by the name "log".
		log.setTag("log");
		log.setPadding(16, 8, 16, 8);
		layout.addView(log);
		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		// The first argument is the tag that call and GameScenario's click: steps match; the
		// second is only the label.
		button(buttons, "init", "init");
		button(buttons, "login", "startlogin");
		button(buttons, "isLogin", "isLogin");
		button(buttons, "logout", "sdkLogOff");
		button(buttons, "exit", "exit");
		button(buttons, "pay", "pay 6.00");
		button(buttons, "payResult", "payResult");
		button(buttons, "showWebView", "showWebView");
		button(buttons, "startFloating", "startFloating");
		button(buttons, "stopFloating", "stopFloating");
		button(buttons, "showFloating", "mcApiShowFloating");
		button(buttons, "hideFloating", "mcApiHideFloating");
		ScrollView scroll = new ScrollView(this);
		scroll.addView(buttons);
		layout.addView(scroll);
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		api.analyticsOnResume();
	}

	@Override
	protected void onPause() {
		api.analyticsOnPause();
		super.onPause();
	}

	private void button(LinearLayout buttons, final String name, String label) {
		// On an empty container, getChildAt returns null, which starts the first row.
		LinearLayout row = (LinearLayout) buttons.getChildAt(buttons.getChildCount() - 1);
		// A row holds two buttons, so the twelve buttons make six rows.
		if (row == null || row.getChildCount() == 2) {
			row = new LinearLayout(this);
			buttons.addView(row);
		}
		Button button = new Button(this);
		button.setTag(name);
		button.setText(label);
		button.setAllCaps(false);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				call(name);
			}
		});
		// Width 0 with weight 1 splits each row evenly between its buttons.
		row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	private void call(String name) {
		// Logged before the SDK call, so the call line always comes before a callback that returns
		// at once.
		add("> " + name);
		if ("init".equals(name)) {
			api.init(this, initObsv);
		} else if ("login".equals(name)) {
			api.startlogin(this, userObsv);
		} else if ("isLogin".equals(name)) {
			// isLogin answers directly, so its result is shown here rather than from a callback.
			show("isLogin", String.valueOf(api.isLogin()));
		} else if ("logout".equals(name)) {
			api.sdkLogOff(logOffObsv);
		} else if ("exit".equals(name)) {
			api.exit(this, exitObsv, userObsv);
		} else if ("pay".equals(name)) {
			OrderInfo order = new OrderInfo();
			order.setProductName("60 钻石");
			order.setProductDesc("60 钻石");
			// The time in ms makes each order's extra info differ from the previous order's.
			order.setExtendInfo("example-" + System.currentTimeMillis());
			// Set to 600, which the button's label shows as 6.00.
			order.setAmount(600);
			api.pay(this, order, payCallback);
		} else if ("payResult".equals(name)) {
			api.payResult(this, payCallback);
		} else if ("startFloating".equals(name)) {
			api.startFloating(this);
		} else if ("stopFloating".equals(name)) {
			api.stopFloating(this);
		} else if ("showFloating".equals(name)) {
			api.mcApiShowFloating();
		} else if ("hideFloating".equals(name)) {
			api.mcApiHideFloating();
		} else if ("showWebView".equals(name)) {
			api.showWebView(this);
		}
	}

	private IGPExitObsv exitObsv(final String name) {
		return new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult result) {
				show(name, String.valueOf(result.mResultCode));
			}
		};
	}

	private void show(String name, String result) {
		add("< " + name + ": " + result);
	}

	private void add(String line) {
		results.add(line);
		// The screen shows the latest lines.
		StringBuilder text = new StringBuilder();
		for (int i = Math.max(0, results.size() - LOG_LINES); i < results.size(); i++) {
			// A newline goes before every shown line but the first.
			text.append(i > Math.max(0, results.size() - LOG_LINES) ? "\n" : "").append(results.get(i));
		}
		log.setText(text);
	}
}
