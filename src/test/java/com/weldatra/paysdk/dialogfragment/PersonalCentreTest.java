/*
 * Drives the SDK's floating-ball menu dialog on a Robolectric activity against a local
 * PlatformServer and checks each personal-centre screen end to end. setUp starts the server with
 * one account, resets the shared UserSession and the MCApiFactory singleton, builds the host
 * activity and stores that account's credentials in PreferenceStore. Each test then calls
 * openMenu, which waits until the account name is shown. The view, text, click and type helpers
 * look views up by resource name inside the menu's dialog, and click idles the main looper so that
 * posted work finishes before the next step. recreate replaces game and menu with the rebuilt
 * instances, so views must be looked up again after it.
 */
package com.weldatra.paysdk.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.PtbPayProcess;
import com.weldatra.paysdk.http.question.CommonQuestionRequest;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The personal centre in the ball's menu, each job against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private PlatformServer server;
    /**
     * Kept so that recreate can rebuild the activity; game is always read back from it afterwards.
     */
    private ActivityController<Activity> host;
    private Activity game;
    /**
     * Set by openMenu and replaced by recreate; every helper reads its dialog from here, so none
     * of them works before openMenu.
     */
    private MenuDialogFragment menu;

    @Before
    public void setUp() throws Exception {
        // The returned server holds accounts, balances and SMS codes for the whole test and is
        // stopped in tearDown.
        server = StandIn.start();
        server.addAccount("player1", "pass123");
        // UserSession is a process-wide singleton, so a fresh UserInfo keeps a phone, user id or
        // QQ list from one test out of the next.
        UserSession.getInstance().userData = new UserInfo();
        // Clears the factory's static instance by reflection so that no exit handlers registered
        // in an earlier test remain.
        ReflectionHelpers.setStaticField(MCApiFactory.class, "instance", null);
        host = Robolectric.buildActivity(Activity.class).setup();
        game = host.get();
        // What a successful login leaves behind; the centre logs in with it through the stand-in.
        PreferenceStore.putString("account", "player1", game);
        PreferenceStore.putString("password", "pass123", game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the menu as a tap on the ball does and waits for its personal info. */
    private void openMenu() {
        menu = new MenuDialogFragment(game);
        menu.show(game.getFragmentManager(), "menuDialog");
        // Idling runs the show transaction; the wait then holds until the account text reads
        // player1, which only happens once the personal info has come back.
        ShadowLooper.idleMainLooper();
        StandIn.idleUntil(() -> "player1".contentEquals(text("txt_mch_float_account")));
    }

    private View view(String name) {
        // findViewById returns null when the current screen lacks the view, which is why several
        // waits check for null before reading text.
        return menu.getDialog().findViewById(ResourceUtils.getId(game, name));
    }

    private CharSequence text(String name) {
        return ((TextView) view(name)).getText();
    }

    private void click(String name) {
        view(name).performClick();
        // Without this idle, fragment changes and callbacks posted by the click would not have run
        // when the test reads the next view.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets text only and does not idle; the following click submits the value.
     */
    private void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        openMenu();
        click("rl_mch_ptb");
        type("dialog_mch_et_update_nickname", "Hero");
        // On this screen the header close view submits the form; the success panel appears only
        // after the server accepts the new nickname.
        click("tv_mch_header_close");
        StandIn.idleUntil(() -> view("dialog_mch_liner_success").getVisibility() == View.VISIBLE);

        // Advancing the clock three seconds lets delayed work run before the info page is checked.
        // The null check covers the moment when the info view is not yet back.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StandIn.idleUntil(() -> view("txt_mch_nike_name") != null && "Hero".contentEquals(text("txt_mch_nike_name")));
    }

    @Test
    public void changedPasswordIsAcceptedAtTheNextLogin() {
        openMenu();
        click("rl_mch_update_pwd");
        type("dialog_mch_et_update_oldpwd", "pass123");
        type("dialog_mch_et_update_newpwd", "newpass1");
        type("dialog_mch_et_update_again_newpwd", "newpass1");
        click("tv_mch_header_close");
        StandIn.idleUntil(() -> view("dialog_mch_liner_success").getVisibility() == View.VISIBLE);

        // Slot 0 records that the callback ran and slot 1 holds its result, so a failed login is
        // told apart from no answer at all.
        boolean[] loggedIn = new boolean[2];
        // An empty session makes the login start from scratch, so the password read afterwards was
        // set by this login and not left over from openMenu.
        UserSession.getInstance().userData = new UserInfo();
        new LoginModel(game).login(result -> {
            loggedIn[0] = true;
            loggedIn[1] = result;
        });
        StandIn.idleUntil(() -> loggedIn[0]);
        assertTrue(loggedIn[1]);
        // newpass1 in the session shows that the stored password was replaced by the change
        // screen.
        assertEquals("newpass1", UserSession.getInstance().getPassword());
    }

    @Test
    public void phoneIsBoundAfterThePasswordCheckAndUnboundAgain() {
        openMenu();
        click("rl_mch_bind_phone");
        type("et_step1_input", "pass123");
        click("btn_step1_next");
        // Step two becomes visible only after the server accepts the current password.
        StandIn.idleUntil(() -> view("ll_step2").getVisibility() == View.VISIBLE);
        type("edt_step2_phone", "13812345678");
        click("btn_step2_msg_mm");
        // The toast confirms that the server issued a code, so smsCode has one to return.
        StandIn.idleUntil(() -> ShadowToast.showedToast("验证码发送成功,请查收"));
        // server.smsCode reads the code the server sent to that number.
        type("edt_step2_code", server.smsCode("13812345678"));
        click("btn_step2_next");
        StandIn.idleUntil(() -> view("iv_step3_ok").getVisibility() == View.VISIBLE);
        assertEquals("13812345678", UserSession.getInstance().getPhone());

        // Reopening the same row now leads to the unbind flow, because the session holds a bound
        // phone.
        click("iv_mch_header_back");
        click("rl_mch_bind_phone");
        assertEquals("13812345678", text("tv_unbind1_phone").toString());
        click("btn_unbind1_next");
        click("btn_unbind2_msg_mm");
        // Once the code request is accepted, the button is disabled and counts down from 60.
        StandIn.idleUntil(() -> !view("btn_unbind2_msg_mm").isEnabled() && "60".contentEquals(((TextView) view("btn_unbind2_msg_mm")).getText()));
        type("edt_unbind2_phone", server.smsCode("13812345678"));
        click("btn_unbind2_next");
        // The latest toast must be the unbind success text; earlier toasts do not count.
        StandIn.idleUntil(() -> "解除手机绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void platformCoinRecordsAreListedPageByPage() {
        // Twelve credits give twelve records: with ten per page, page one holds 10 and page two
        // holds 2.
        for (int i = 0; i < 12; i++) {
            server.credit("player1", 1);
        }
        openMenu();
        // Without a session token the records screen logs in first.
        UserSession.getInstance().userData.setUserId(null);
        click("rl_mch_money_record");
        ListView list = (ListView) view("xlistview_mch_record");
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Moves from page one to page two, whose 2 records replace the adapter's 10.
        click("dialogfragment_ptbPayRecord_btn_next");
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 2);
        click("dialogfragment_ptbPayRecord_btn_next");
        // A third next stays on page two and only shows the last-page toast, at once and with no
        // server call, so no wait is needed.
        assertEquals("当前为最后一页", ShadowToast.getTextOfLatestToast());
        click("dialogfragment_ptbPayRecord_btn_previous");
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void gamePayRecordsAreListedInTheirTab() {
        server.credit("player1", 5);
        openMenu();
        Message[] paid = new Message[1];
        // Pays 2 of the 5 credited coins outside the menu, so one game pay record exists before
        // the records screen opens.
        PtbPayProcess pay = new PtbPayProcess();
        pay.setGoodsName("sword");
        pay.setGoodsPrice("2");
        pay.setExtend("order-1");
        pay.setPayType("1");
        pay.post(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                paid[0] = Message.obtain(msg);
            }
        });
        StandIn.idleUntil(() -> paid[0] != null);

        click("rl_mch_money_record");
        click("dialog_mch_pay_record_rel_game");
        // Switching tabs swaps the list's content, so the list is looked up again inside the wait
        // rather than held from before.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.idleUntil(() -> ((ListView) view("xlistview_mch_record")).getAdapter().getCount() == 1);
    }

    @Test
    public void packCodeIsReceivedCopiedAndAPacksDetailShown() {
        openMenu();
        click("dialog_menu_liner_user_pack");
        ListView list = (ListView) view("xlistview_mch_pack");
        // The server offers two packs to this account.
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 2);
        // getView builds row 0 straight from the adapter, so its receive button carries the
        // adapter's listener even though the row is not laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(ResourceUtils.getId(game, "btn_mch_receive_pack")).performClick();
        // The receive screen shows a 12-character code once the server answers.
        StandIn.idleUntil(() -> view("tx_mch_receive_pack_code") != null && text("tx_mch_receive_pack_code").length() == 12);
        String code = text("tx_mch_receive_pack_code").toString();
        // On the receive screen this button copies the code rather than claiming a pack.
        click("btn_mch_receive_pack");
        assertEquals("礼包码复制成功，请到游戏里兑换。", text("tv_copy_success").toString());
        assertEquals(code, ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Back rebuilds the pack list, so the list is fetched again before row 1 is used.
        click("iv_mch_header_back");
        ListView again = (ListView) view("xlistview_mch_pack");
        again.getAdapter().getView(1, null, again)
                .findViewById(ResourceUtils.getId(game, "btn_mch_pack_detail")).performClick();
        ShadowLooper.idleMainLooper();
        // The detail screen shows the description of the second pack.
        assertEquals("钻石x100，经验卡x2", text("dialog_mch_receive_tv_pack_desc").toString());
    }

    @Test
    public void bothPacksShowTheirTextAndEachIsClaimedFromItsRow() {
        openMenu();
        click("dialog_menu_liner_user_pack");
        // Each pass fetches the list again, because going back rebuilds it.
        for (int i = 0; i < 2; i++) {
            ListView list = (ListView) view("xlistview_mch_pack");
            StandIn.idleUntil(() -> list.getChildCount() == 2);
            // Unlike getView, getChildAt gives the laid-out rows, so the width and visibility
            // checks test the real layout.
            View row = list.getChildAt(i);
            View claim = row.findViewById(ResourceUtils.getId(game, "btn_mch_receive_pack"));
            Rect seen = new Rect();
            assertTrue(row.findViewById(ResourceUtils.getId(game, "txt_mch_pack_desc")).getWidth() > 0);
            // A visible rect as wide as the button means the claim button is not clipped by the
            // row or the list.
            assertTrue(claim.getGlobalVisibleRect(seen) && seen.width() == claim.getWidth());
            claim.performClick();
            StandIn.idleUntil(() -> view("tx_mch_receive_pack_code") != null && text("tx_mch_receive_pack_code").length() == 12);
            click("iv_mch_header_back");
        }
    }

    @Test
    public void recordsPageDrawsNoRefreshLineOnceTheRecordsCame() {
        server.credit("player1", 1);
        openMenu();
        click("rl_mch_money_record");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView list = (ListView) view("xlistview_mch_record");
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 1);
        List<String> drawn = new ArrayList<String>();
        // Only drawText is overridden, so the list's drawing runs as usual and every text string
        // it paints is recorded.
        list.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // Once the one record has arrived, the header must no longer paint its refreshing text.
        assertFalse(drawn.contains("正在刷新..."));
    }

    @Test
    public void contactServiceOpensAChatWithTheServersQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the package makes the QQ app appear installed to the shadow package manager.
        shadowOf(game.getPackageManager()).installPackage(qq);
        new CommonQuestionRequest().post();
        // The request fills the session's QQ list from the server; the second entry backs the
        // second contact row.
        StandIn.idleUntil(() -> UserSession.getInstance().userData.getQqList().size() == 2);
        openMenu();
        click("rl_mch_contact_us");
        click("ll_mc_platform_contact_qq2");
        // The click starts an activity whose data URI opens a chat with the second QQ number from
        // the server.
        Intent chat = shadowOf(game).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000002", chat.getDataString());
    }

    @Test
    public void noticeAndStrategyPagesLoadTheirServerUrls() {
        new CommonQuestionRequest().post();
        // strategyHtml being set marks that the request has filled in the page URLs the menu
        // loads.
        StandIn.idleUntil(() -> UserSession.getInstance().userData.getStrategyHtml() != null);
        openMenu();
        click("dialog_menu_liner_user_notice");
        assertEquals(server.baseUrl() + "/page/notice",
                shadowOf((WebView) view("dialogfragment_notice_webview")).getLastLoadedUrl());
        click("dialog_menu_liner_user_strategy");
        assertEquals(server.baseUrl() + "/page/strategy",
                shadowOf((WebView) view("dialogfragment_strategy_webview")).getLastLoadedUrl());
        click("dialog_menu_iv_user_info");
        // The info icon returns to personal info, which still shows the account.
        assertEquals("player1", text("txt_mch_float_account").toString());
    }

    /**
     * An empty activity whose class the SDK is told to start on exit.
     */
    public static class GameLogin extends Activity {
    }

    @Test
    public void exitFromPersonalInfoTellsTheGameMinusFourAndOpensItsLoginScreen() {
        int[] code = {0};
        // Both exit settings are registered before the menu opens: a result callback and the login
        // activity class.
        MCApiFactory.getMCApi().initExitFromPersonInfoParams(result -> code[0] = result.mResultCode);
        MCApiFactory.getMCApi().initExitFromPersonInfoParams(GameLogin.class);
        openMenu();
        click("btn_perifo_ext");
        // The exit button opens a confirmation dialog, and only its ok button goes on with the
        // exit.
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(ResourceUtils.getId(game, "ok")).performClick();
        // The callback receives -4, and the next started activity is the registered login class.
        assertEquals(-4, code[0]);
        assertEquals(GameLogin.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turns the device: the game and the menu over it are re-created from their saved state. */
    private void recreate() {
        // Destroys and rebuilds the activity; the fragment manager restores the menu from saved
        // state.
        host.recreate();
        game = host.get();
        ShadowLooper.idleMainLooper();
        // Found again by the tag used in openMenu; the old menu object belongs to the destroyed
        // activity.
        menu = (MenuDialogFragment) game.getFragmentManager().findFragmentByTag("menuDialog");
    }

    @Test
    public void menuAndEachOfItsScreensComeBackWhenTheGameIsRecreated() {
        new CommonQuestionRequest().post();
        StandIn.idleUntil(() -> UserSession.getInstance().userData.getStrategyHtml() != null);
        openMenu();
        recreate();
        StandIn.idleUntil(() -> "player1".contentEquals(text("txt_mch_float_account")));

        // Each pair holds a row to open and a view that only the screen it opens contains.
        String[][] screens = {
                {"rl_mch_update_pwd", "dialog_mch_et_update_oldpwd"},
                {"rl_mch_bind_phone", "et_step1_input"},
                {"rl_mch_money_record", "xlistview_mch_record"},
                {"rl_mch_add_ptb", "edt_mch_ptb_number"},
                {"rl_mch_contact_us", "ll_mc_platform_contact_qq2"},
        };
        for (String[] screen : screens) {
            click(screen[0]);
            recreate();
            // The view's name is the failure message, so a failing screen is named.
            assertTrue(screen[1], view(screen[1]).isShown());
            click("iv_mch_header_back");
            StandIn.idleUntil(() -> view("txt_mch_float_account") != null && view("txt_mch_float_account").isShown());
        }

        click("rl_mch_money_record");
        click("dialog_mch_pay_record_rel_game");
        recreate();
        // After recreate the game tab's container holds exactly one child, so restoring did not
        // add a second record fragment.
        assertEquals(1, ((ViewGroup) view("record_fragment")).getChildCount());
        click("iv_mch_header_back");

        click("rl_mch_ptb");
        recreate();
        // Typed after recreate, so the save goes through the restored nickname screen.
        type("dialog_mch_et_update_nickname", "Hero");
        click("tv_mch_header_close");
        StandIn.idleUntil(() -> view("dialog_mch_liner_success").getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StandIn.idleUntil(() -> view("txt_mch_nike_name") != null && "Hero".contentEquals(text("txt_mch_nike_name")));

        click("dialog_menu_liner_user_notice");
        recreate();
        assertEquals(server.baseUrl() + "/page/notice",
                shadowOf((WebView) view("dialogfragment_notice_webview")).getLastLoadedUrl());
        click("dialog_menu_liner_user_strategy");
        recreate();
        assertEquals(server.baseUrl() + "/page/strategy",
                shadowOf((WebView) view("dialogfragment_strategy_webview")).getLastLoadedUrl());
        click("dialog_menu_liner_user_pack");
        recreate();
        assertTrue(view("xlistview_mch_pack").isShown());
        click("dialog_menu_iv_user_info");
        StandIn.idleUntil(() -> "player1".contentEquals(text("txt_mch_float_account")));
    }
}
