/*
 * Tests the platform-coin top-up in two hosts: MCAddPtbMoneyActivity, and
 * AddPtbMoneyDialogFragment added to a plain Activity. setUp configures AppConfig, runs init,
 * registers player1 on the local PlatformServer and logs in through LoginModel, so both screens
 * show that account. Each test types an amount, picks the wx button and places an order.
 * payPageOpenedThenBack then checks the pay page URL and that resuming the host makes the screen
 * query the order, which the server reports as unpaid.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialogfragment.AddPtbMoneyDialogFragment;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The platform-coin top-up: the screen and the personal-centre page. Orders stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AddPtbMoneyTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        AppConfig config = AppConfig.getInstance();
        config.setPromoteId("1");
        config.setPromoteAccount("example_promoter");
        config.setGameId("100");
        config.setGameName("Example Game");
        config.setGameAppid("example_appid");
        // defaultValue starts at "0" here; payPageOpenedThenBack waits for it to become "1" before
        // it looks for the started pay page.
        AppConfig.defaultValue = "0";
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MCApiFactory.getMCApi().init(game, result -> { });
        UserSession.getInstance().userData = new UserInfo();
        server.addAccount("player1", "pass1234");
        PreferenceStore.putString("account", "player1", game);
        PreferenceStore.putString("password", "pass1234", game);
        // A one-element array lets the lambda set the flag; the wait ends only when the login
        // reports success.
        final boolean[] done = {false};
        new LoginModel(game).login(success -> done[0] = success);
        StandIn.idleUntil(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View find(View root, String name) {
        return root.findViewById(ResourceUtils.getResourceId(root.getContext(), "id", name));
    }

    private static String text(View root, String name) {
        return ((TextView) find(root, name)).getText().toString();
    }

    /** Back from the pay page: the screen asks the server whether the order was paid. */
    private void payPageOpenedThenBack(ActivityController<? extends Activity> controller) {
        StandIn.idleUntil(() -> "1".equals(AppConfig.defaultValue));
        // The intent the screen started must carry a data URL for the server's pay page with an
        // out_trade_no query.
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(page.getDataString().startsWith(server.baseUrl() + "/page/pay?out_trade_no="));
        // Pausing and resuming the host acts as a return from the pay page; because the order is
        // unpaid, the failure toast follows.
        controller.pause().resume();
        StandIn.idleUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeScreenComputesTheAmountChecksTheAccountAndOrders() {
        ActivityController<MCAddPtbMoneyActivity> controller = Robolectric.buildActivity(MCAddPtbMoneyActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        assertEquals("player1", text(root, "tv_mch_account"));
        EditText number = (EditText) find(root, "edt_mch_ptb_number");
        number.setText("12345");
        // Typing 12345 leaves 1234, so the field keeps only four digits; the amount follows one
        // coin to one unit with two decimals, so 1234 shows 1234.00 and 12 shows 12.00.
        assertEquals("1234", number.getText().toString());
        assertEquals("1234.00", text(root, "txt_mch_pay_rmb"));
        number.setText("12");
        assertEquals("12.00", text(root, "txt_mch_pay_rmb"));
        assertTrue(find(root, "btn_mch_addptb").isEnabled());
        number.setText("0");
        // An amount of zero disables the order button.
        assertFalse(find(root, "btn_mch_addptb").isEnabled());
        number.setText("12");

        ((EditText) find(root, "edt_mch_reaccount")).setText("player2");
        find(root, "btn_mch_addptb").performClick();
        // A confirmation account that differs from the logged-in one is rejected with a toast
        // before any order is placed.
        assertEquals("两次输入账号不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) find(root, "edt_mch_reaccount")).setText("player1");
        find(root, "btn_mch_addptb_wx").performClick();
        find(root, "btn_mch_addptb").performClick();
        payPageOpenedThenBack(controller);

        // Calling the order callback directly with null checks the toast shown when no order
        // number is found.
        controller.get().onJbyOrderReady(null);
        assertEquals("服务器开小差：没找到订单号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargePageComputesTheAmountAndOrders() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        host.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new AddPtbMoneyDialogFragment(host, host.getFragmentManager())).commit();
        // Running the pending transaction creates the fragment's views before the lookups below.
        host.getFragmentManager().executePendingTransactions();
        View root = host.getWindow().getDecorView();
        assertEquals("player1", text(root, "tv_mch_account"));
        ((EditText) find(root, "edt_mch_ptb_number")).setText("12");
        assertEquals("12.00", text(root, "txt_mch_pay_rmb"));

        find(root, "btn_mch_addptb_wx").performClick();
        payPageOpenedThenBack(controller);
    }
}
