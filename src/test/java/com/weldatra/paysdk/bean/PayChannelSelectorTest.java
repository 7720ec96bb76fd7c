/*
 * Drives MCApiFactory's pay call from a plain host Activity through ChoosePayDialog and each pay
 * channel, and checks which strings reach the game's PayCallback. setUp starts the server, fills
 * AppConfig with game and promoter settings, sets AppConfig.defaultValue to 0, initialises the API
 * on the host activity and clears both the UserSession and the static ChoosePayDialog.instance, so
 * each test begins with no session and no chooser. Most tests call login() and then pay(); view,
 * text and click resolve ids by name, and ptbDialog opens the coin-type dialog and waits for its
 * view.
 */
package com.weldatra.paysdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.activity.PTBPayResultActivity;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.bean.pay.WxPayHandler;
import com.weldatra.paysdk.bean.wx.PayParams;
import com.weldatra.paysdk.bean.wx.WXPayResult;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.stubserver.PlatformServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game's pay call: the chooser, platform coin, Alipay, WeChat, Jubao and the re-login before pay. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelSelectorTest {

    private PlatformServer server;
    private Activity game;
    /**
     * Filled by payCallback in call order; tests read index 0 for the first result and use isEmpty
     * to show that the game was told nothing.
     */
    private final List<String> results = new ArrayList<String>();
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        AppConfig config = AppConfig.getInstance();
        config.setPromoteId("1");
        config.setPromoteAccount("example_promoter");
        config.setGameId("100");
        config.setGameName("Example Game");
        config.setGameAppid("example_appid");
        // The WeChat test waits for defaultValue to become 1 and then expects payResult to set it
        // back to 0, so it must start at 0.
        AppConfig.defaultValue = "0";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        MCApiFactory.getMCApi().init(game, result -> { });
        UserSession.getInstance().userData = new UserInfo();
        // instance is static and outlives a test, so it is cleared here; this is what makes the
        // null check in payWithIncompleteGameInfoStopsWithAToast meaningful.
        ChoosePayDialog.instance = null;
        server.addAccount("player1", "pass1234");
        // Only the prefs hold the account; the session stays empty until login() or the pay flow
        // logs in with them.
        PreferenceStore.putString("account", "player1", game);
        PreferenceStore.putString("password", "pass1234", game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in as the SDK's silent login does, through the stand-in. */
    private void login() {
        final boolean[] done = {false};
        // done is set only on success, so a failed login leaves the wait unsatisfied.
        new LoginModel(game).login(success -> done[0] = success);
        StandIn.idleUntil(() -> done[0]);
    }

    /** The game's pay call for 6.00; the chooser replaces the loading dialog after two seconds. */
    private void pay() {
        OrderInfo order = new OrderInfo();
        order.setProductName("金币x600");
        order.setProductDesc("600金币");
        order.setExtendInfo("role-7");
        // The amount is in cents: 600 is shown as 6.00 in the chooser and in the coin dialog.
        order.setAmount(600);
        MCApiFactory.getMCApi().pay(game, order, payCallback);
        // Advances the main looper's clock by two seconds so the delayed switch from the loading
        // dialog to the chooser has run before any view is looked up.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private View view(String name) {
        // Reads from the static chooser, so it throws NullPointerException if pay() has not shown
        // it.
        return ChoosePayDialog.instance.findViewById(ResourceUtils.getResourceId(game, "id", name));
    }

    private static String text(View root, String name) {
        return ((TextView) root.findViewById(ResourceUtils.getResourceId(root.getContext(), "id", name))).getText().toString();
    }

    /** Opens the coin-type dialog from the chooser and returns its view once the balances are in. */
    private View ptbDialog() {
        // Selects the platform-coin row, then presses that row's pay button to open the coin-type
        // dialog.
        view("ll_ptb").performClick();
        view("btn_mc_ptb_pay").performClick();
        // The fragment is added before its view exists, so both the fragment and its view are
        // waited for.
        StandIn.idleUntil(() -> game.getFragmentManager().findFragmentByTag("SelectPTBTypeDialog") != null
                && game.getFragmentManager().findFragmentByTag("SelectPTBTypeDialog").getView() != null);
        return game.getFragmentManager().findFragmentByTag("SelectPTBTypeDialog").getView();
    }

    private static void click(View root, String name) {
        root.findViewById(ResourceUtils.getResourceId(root.getContext(), "id", name)).performClick();
    }

    @Test
    public void payShowsTheChooserWithTheOrderAndBackCancels() {
        login();
        pay();
        assertTrue(ChoosePayDialog.instance.isShowing());
        assertEquals("金币x600", ((TextView) view("textView4")).getText().toString());
        assertEquals("6.00", ((TextView) view("textView5")).getText().toString());

        view("iv_mch_pay_back").performClick();
        // Back tells the game exactly once, with an empty string, and hides the chooser.
        assertEquals(Collections.singletonList(""), results);
        assertFalse(ChoosePayDialog.instance.isShowing());
    }

    @Test
    public void payWithIncompleteGameInfoStopsWithAToast() {
        // An empty game id makes pay stop with a toast before any chooser is created, so instance
        // stays null from setUp; no login is needed for this.
        AppConfig.getInstance().setGameId("");
        pay();
        assertEquals("渠道信息异常", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ChoosePayDialog.instance);
    }

    @Test
    public void platformCoinWithoutBalanceIsRefused() {
        login();
        pay();
        View dialog = ptbDialog();
        // With no credit, the balance 0.00 is below the 6.00 due, so paying with the default coin
        // type is refused.
        assertEquals("平台币余额: 0.00", text(dialog, "tx_mch_select_ptb_userptb"));
        assertEquals("应付款平台币数量: 6.00", text(dialog, "tx_mch_select_ptb_gameptb"));
        click(dialog, "btn_mch_dialog_ptbpay");
        assertEquals("平台币不足，请使用其它支付方式！", ShadowToast.getTextOfLatestToast());

        // After crediting 10, a new dialog reads the new balance; the bound-coin choice is still
        // refused because only the ordinary balance was credited.
        server.credit("player1", 10);
        dialog = ptbDialog();
        click(dialog, "btn_mch_radio_gameptb");
        click(dialog, "btn_mch_dialog_ptbpay");
        assertEquals("绑定平台币不足，请使用其它支付方式！", ShadowToast.getTextOfLatestToast());
        // Refusals are toasts only: the game hears nothing and the chooser stays open for another
        // channel.
        assertTrue(results.isEmpty());
        assertTrue(ChoosePayDialog.instance.isShowing());
    }

    @Test
    public void platformCoinWithBalancePaysAndOpensTheResultScreen() {
        server.credit("player1", 10);
        login();
        pay();
        click(ptbDialog(), "btn_mch_dialog_ptbpay");
        StandIn.idleUntil(() -> !results.isEmpty());
        // A successful coin payment reaches the game as a string starting with the code 100.
        assertEquals("100.平台币支付成功", results.get(0));

        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(PTBPayResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the intent it was started with, which carries the price,
        // goods name and trade number.
        PTBPayResultActivity screen = Robolectric.buildActivity(PTBPayResultActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("6.00", text(root, "txt_price"));
        assertEquals("金币x600", text(root, "txt_goods_name"));
        // The trade number comes from the server, so only its presence is checked.
        assertTrue(text(root, "txt_tradeno").length() > 0);
        click(root, "btn_submit");
        assertTrue(screen.isFinishing());

        pay();
        // 10 credited minus 6.00 paid leaves 4.00, which shows the server took the first payment.
        assertEquals("平台币余额: 4.00", text(ptbDialog(), "tx_mch_select_ptb_userptb"));
    }

    @Test
    public void alipayReachesItsStandInAndTheGameGetsCancelled() {
        login();
        pay();
        view("ll_zfb").performClick();
        view("btn_mc_pay").performClick();
        StandIn.idleUntil(() -> !results.isEmpty());
        // The ll_zfb channel ends with the cancel result, code 0, once the request has returned.
        assertEquals("0.支付取消", results.get(0));
    }

    @Test
    public void wechatOpensTheOrderPageAndThePluginResultReachesTheChooser() {
        login();
        pay();
        view("ll_wx").performClick();
        view("btn_mc_pay").performClick();
        // The test uses defaultValue turning 1 as the sign that the WeChat order request finished
        // and the order page was opened.
        StandIn.idleUntil(() -> "1".equals(AppConfig.defaultValue));
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page opens through an ACTION_VIEW intent on the server's pay page, with the trade
        // number as a query parameter.
        assertTrue(page.getDataString().startsWith(server.baseUrl() + "/page/pay?out_trade_no="));

        // Back in the game: the H5 check asks the server once; the order is unpaid, so no "100".
        MCApiFactory.getMCApi().payResult(game, payCallback);
        // payResult sets defaultValue back to 0 at once, before any server answer.
        assertEquals("0", AppConfig.defaultValue);
        // One second of looper time lets the status request finish; an empty results list shows
        // that no callback came from it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(results.isEmpty());

        // Builds the return intent in the shape the pay plugin sends back to WXPayResult: result
        // string, the game's package and two empty names.
        Intent back = new Intent().putExtra("result", "-100.支付失败").putExtra("pckName", game.getPackageName())
                .putExtra("localName", "").putExtra("ext", "");
        Robolectric.buildActivity(WXPayResult.class, back).setup();
        // WXPayResult passes the result string on to the game's callback unchanged.
        assertEquals(Collections.singletonList("-100.支付失败"), results);
    }

    @Test
    public void wechatPluginLaunchesAgainAfterAPermissionError() throws Exception {
        // The static PayParams are filled before either launch.
        PayParams.packageName = game.getPackageName();
        PayParams.localName = "GameActivity";
        PayParams.wxAppId = "wx-app";
        PayParams.tokenId = "token-1";
        WxPayHandler handler = new WxPayHandler();
        // startActivity on this context always throws SecurityException, so the plugin launch is
        // refused.
        Context refusing = new ContextWrapper(game) {
            @Override
            public void startActivity(Intent intent) {
                throw new SecurityException("not allowed");
            }
        };
        // fail runs only if launchWxPay returns normally; any exception it throws ends the try
        // block and passes the test.
        try {
            handler.launchWxPay(refusing);
            fail("a permission error offers to reinstall the plugin");
        } catch (Exception expected) {
        }
        // A second launch on the activity itself starts the plugin's WXPayActivity, so the refused
        // launch left nothing that blocks it.
        handler.launchWxPay(game);
        assertEquals("app.webchat.payment.agree.WXPayActivity",
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jubaoReachesItsStandInAndTheGameGetsCancelled() {
        PayConfig.jbyPayShown = 1; // the Jubao channel switched on (init switches it off)
        login();
        pay();
        // The row is visible only because the flag was switched on before pay.
        assertEquals(View.VISIBLE, view("ll_jby").getVisibility());
        view("ll_jby").performClick();
        view("btn_mc_pay").performClick();
        StandIn.idleUntil(() -> !results.isEmpty());
        assertEquals("0.支付取消", results.get(0));
    }

    @Test
    public void payWithoutSessionLogsInFirst() {
        // No login() here: the session is empty, so pressing pay makes the flow log in from the
        // saved prefs first, and the token is filled afterwards.
        pay();
        view("btn_mc_pay").performClick();
        StandIn.idleUntil(() -> !results.isEmpty());
        assertEquals("0.支付取消", results.get(0));
        assertFalse(UserSession.getInstance().getToken().isEmpty());

        // Clears the session again and saves a wrong password, so the login before pay fails.
        UserSession.getInstance().userData = new UserInfo();
        PreferenceStore.putString("password", "wrong", game);
        results.clear();
        pay();
        view("btn_mc_pay").performClick();
        // A failed login before pay shows a toast, closes the chooser and tells the game nothing.
        StandIn.idleUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ChoosePayDialog.instance.isShowing());
        assertTrue(results.isEmpty());
    }
}
