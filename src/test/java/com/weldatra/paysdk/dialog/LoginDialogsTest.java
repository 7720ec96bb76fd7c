/*
 * Drives the SDK's account dialogs from GameActivity through MCApiFactory's startlogin: quick and
 * phone registration, login with a wrong and then a right password, the forget-password steps, the
 * saved-account drop-down, binding and unbinding a phone from the exit prompt, the contact dialog,
 * the back key and the local input checks. setUp builds the game activity, starts the server,
 * fills AppConfig's game and promoter settings and clears the session's phone; tearDown closes any
 * SDK dialog before stopping the server. Dialogs are found by fragment tag after idling the main
 * looper, and click idles again after every press, so work posted to the main thread has run
 * before the next assertion.
 */
package com.weldatra.paysdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.example.GameActivity;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.bean.LoginResultCallback;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.database.UserDbAdapter;
import com.weldatra.paysdk.database.UserRecord;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.stubserver.PlatformServer;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the game's startlogin against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginDialogsTest {

    private PlatformServer server;
    private Activity game;
    /**
     * Every GPUserResult reaches this list in order; the assertions read getmErrCode 1 as success
     * and -1 as a refused login or back.
     */
    private final List<GPUserResult> results = new ArrayList<GPUserResult>();
    private final IGPUserObsv obsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        server = StandIn.start();
        AppConfig config = AppConfig.getInstance();
        config.setGameId("100");
        config.setGameName("Example Game");
        config.setGameAppid("example_appid");
        config.setPromoteId("1");
        config.setPromoteAccount("example_promoter");
        // Only the phone is cleared, so the bind and unbind flows start from an account with no
        // phone.
        UserSession.getInstance().userData.setPhone("");
    }

    @After
    public void tearDown() {
        // dismisDialog runs before server.stop, so any SDK dialog still open is closed while the
        // server is up.
        MCApiFactory.getMCApi().dismisDialog();
        server.stop();
    }

    @Test
    public void quickRegisterGivesTheNewAccountAndTheNextStartOpensLogin() {
        // With no saved account, startlogin opens the quick-register dialog rather than the login
        // dialog.
        startlogin();
        DialogFragment quick = dialog("PlatformQuickRegisterDialog");
        // The dialog proposes an account name before registering; it is kept to compare with the
        // result.
        String account = this.<TextView>view(quick, "txt_mc_platform_quickregister_account").getText().toString();
        // Ticks the agreement; without it the register button only shows a toast, as
        // fieldChecksRefuse shows.
        click(quick, "btn_mc_read");
        click(quick, "btn_mc_platform_quickregister");
        StandIn.idleUntil(() -> !results.isEmpty());
        assertEquals(1, results.get(0).getmErrCode());
        assertEquals(account, results.get(0).getAccount());
        assertFalse(results.get(0).getToken().isEmpty());

        // After a registration, the next startlogin opens the login dialog with the new account
        // filled in.
        startlogin();
        DialogFragment login = dialog("PlatformLogin");
        assertEquals(account, this.<TextView>view(login, "edt_mc_platform_login_account").getText().toString());
    }

    @Test
    public void loginShowsTheServersRefusalThenLogsIn() {
        server.addAccount("player01", "secret01");
        saveAccount("player01", "secret01");
        startlogin();
        DialogFragment login = dialog("PlatformLogin");
        // The login dialog is filled in from the saved account, so only the password is
        // overwritten.
        this.<TextView>view(login, "edt_mc_platform_login_password").setText("wrong001");
        click(login, "btn_mc_platform_login");
        StandIn.idleUntil(() -> !results.isEmpty());
        // A refused login reaches the game as -1, and the server's message is shown as a toast.
        assertEquals(-1, results.get(0).getmErrCode());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        this.<TextView>view(login, "edt_mc_platform_login_password").setText("secret01");
        click(login, "cb_mc_save_password"); // unticks remember password
        click(login, "btn_mc_platform_login");
        StandIn.idleUntil(() -> results.size() == 2);
        assertEquals(1, results.get(1).getmErrCode());
        assertEquals("player01", results.get(1).getAccount());
        // Logging in with the box unticked stores savepwd as 0, where saveAccount had set 1.
        assertEquals("0", PreferenceStore.getString("savepwd", game));
    }

    @Test
    public void phoneRegisterWithTheIssuedSmsCode() {
        startlogin();
        click(dialog("PlatformQuickRegisterDialog"), "btn_reg_phone");
        DialogFragment register = dialog("PlatformRegisterDialog");
        this.<TextView>view(register, "edt_mc_platform_register_account").setText("13800138000");
        // msg_mm asks the server for an SMS code, then turns into a countdown whose first text is
        // 60.
        click(register, "msg_mm");
        StandIn.idleUntil(() -> "60".equals(this.<Button>view(register, "msg_mm").getText().toString()));
        // One second of looper time moves the countdown to 59, and the button stays disabled while
        // it runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59", this.<Button>view(register, "msg_mm").getText().toString());
        assertFalse(view(register, "msg_mm").isEnabled());

        this.<TextView>view(register, "edt_mc_platform_register_password").setText("phonepw1");
        // server.smsCode returns the code the server issued for that number, so the test enters
        // what a user would receive.
        this.<TextView>view(register, "edt_mc_platform_register_msg").setText(server.smsCode("13800138000"));
        click(register, "btn_mc_read");
        click(register, "btn_mc_platform_register");
        StandIn.idleUntil(() -> !results.isEmpty());
        assertEquals(1, results.get(0).getmErrCode());
        // A phone registration uses the number as the account name.
        assertEquals("13800138000", results.get(0).getAccount());
    }

    @Test
    public void forgetPasswordThroughItsSteps() {
        // The third argument binds a phone to the account, so the forget-password flow has a
        // number to send the code to.
        server.addAccount("player02", "oldpass1", "13900139000");
        saveAccount("player02", "oldpass1");
        startlogin();
        DialogFragment login = dialog("PlatformLogin");
        click(login, "btn_mc_platform_forgment_pwd");
        // The forget-password dialog is looked up under the tag MCForgetPasswordActivity.
        PlatformForgetPasswordDialog forget = (PlatformForgetPasswordDialog) dialog("MCForgetPasswordActivity");
        this.<TextView>view(forget, "stepone_et_username").setText("player02");
        click(forget, "stepone_btn_submit");
        // Step two only becomes visible after the server has answered for the account entered in
        // step one.
        StandIn.idleUntil(() -> view(forget, "frogetpassword_steptwo").getVisibility() == View.VISIBLE);
        click(forget, "teptwo_btn_checknumber");
        // showedToast searches every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        StandIn.idleUntil(() -> ShadowToast.showedToast("验证码发送成功　请注意查收"));
        this.<TextView>view(forget, "teptwo_et_checknumber").setText(server.smsCode("13900139000"));
        click(forget, "teptwo_btn_next");
        this.<TextView>view(forget, "tempthree_et_newpassword").setText("newpass1");
        this.<TextView>view(forget, "tempthree_et_subnewpassword").setText("newpass1");
        click(forget, "tempthree_btn_submit");
        StandIn.idleUntil(() -> ShadowToast.showedToast("修改成功"));

        // The login dialog is still open under the forget-password dialog; logging in with the new
        // password shows the server changed it.
        this.<TextView>view(login, "edt_mc_platform_login_password").setText("newpass1");
        click(login, "btn_mc_platform_login");
        StandIn.idleUntil(() -> !results.isEmpty());
        assertEquals(1, results.get(0).getmErrCode());
    }

    @Test
    public void dropDownListsSavedAccountsAndDeletesOne() {
        // Saved in this order, player04 is the current account in prefs, and the drop-down lists
        // it first.
        saveAccount("player03", "secret03");
        saveAccount("player04", "secret04");
        startlogin();
        PlatformLoginDialog login = (PlatformLoginDialog) dialog("PlatformLogin");
        click(login, "iv_mc_platform_login_accountlist");
        // accountPopup, accountEdit and passwordEdit are fields of PlatformLoginDialog read
        // directly.
        ListView list = (ListView) login.accountPopup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("player04", list.getAdapter().getItem(0));

        View row = list.getAdapter().getView(0, null, list); // the current account
        // Deleting the current account clears the account field and the saved account preference
        // and removes its row, leaving one saved account.
        row.findViewById(ResourceUtils.getId(game, "ib_delete")).performClick();
        assertEquals("", login.accountEdit.getText().toString());
        assertEquals("", PreferenceStore.getString("account", game));
        UserDbAdapter db = new UserDbAdapter(game);
        db.open();
        assertEquals(1, db.queryAllUsers().length);
        db.close();

        // After the delete, index 0 is player03; choosing it fills both fields and makes it the
        // saved account.
        list.performItemClick(null, 0, 0);
        assertEquals("player03", login.accountEdit.getText().toString());
        assertEquals("secret03", login.passwordEdit.getText().toString());
        assertEquals("player03", PreferenceStore.getString("account", game));
    }

    @Test
    public void exitOffersToBindAPhoneThenTheDialogUnbindsIt() {
        server.addAccount("player05", "secret05");
        saveAccount("player05", "secret05");
        startlogin();
        // Logs in with the saved credentials so the exit prompt has a session whose phone is
        // empty.
        click(dialog("PlatformLogin"), "btn_mc_platform_login");
        StandIn.idleUntil(() -> !results.isEmpty());

        MCApiFactory.getMCApi().exit(game, null, obsv);
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(game, "cancel")).performClick(); // 绑定手机
        DialogFragment bind = dialog("PlatformBingPhoneDialog");
        // Step one asks for the account's password before a phone can be entered.
        this.<TextView>view(bind, "et_step1_input").setText("secret05");
        click(bind, "btn_step1_next");
        StandIn.idleUntil(() -> view(bind, "ll_step2").getVisibility() == View.VISIBLE);
        this.<TextView>view(bind, "edt_step2_phone").setText("13700137000");
        click(bind, "btn_step2_msg_mm");
        StandIn.idleUntil(() -> ShadowToast.showedToast("验证码发送成功,请查收"));
        this.<TextView>view(bind, "edt_step2_code").setText(server.smsCode("13700137000"));
        click(bind, "btn_step2_next");
        StandIn.idleUntil(() -> ShadowToast.showedToast("绑定成功"));
        // A successful bind updates the phone in UserSession without another login.
        assertEquals("13700137000", UserSession.getInstance().getPhone());

        // With a phone now bound, the same tag is opened again and used for unbinding; two seconds
        // of looper time pass before it is looked up.
        new LoginDialogModel(game).showBindPhoneDialog();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        DialogFragment unbind = dialog("PlatformBingPhoneDialog");
        click(unbind, "btn_unbind1_next");
        click(unbind, "btn_unbind2_msg_mm");
        StandIn.idleUntil(() -> "60".equals(this.<Button>view(unbind, "btn_unbind2_msg_mm").getText().toString()));
        // The code sent to the bound number is entered into edt_unbind2_phone.
        this.<TextView>view(unbind, "edt_unbind2_phone").setText(server.smsCode("13700137000"));
        click(unbind, "btn_unbind2_next");
        StandIn.idleUntil(() -> ShadowToast.showedToast("解除手机绑定成功"));
        // A successful unbind clears the phone in UserSession.
        assertEquals("", UserSession.getInstance().getPhone());
    }

    @Test
    public void contactDialogLeadsBackToLogin() {
        saveAccount("player06", "secret06");
        startlogin();
        click(dialog("PlatformLogin"), "btn_mc_platform_contact");
        DialogFragment contact = dialog("PlatformContactDialog");
        // Robolectric has no QQ app installed, so this row only shows a toast.
        click(contact, "ll_mc_platform_contact_qq1");
        assertEquals("您没有安装QQ~", ShadowToast.getTextOfLatestToast());
        // Back on the contact dialog reports -1 to the game, the same as back on the register
        // dialog.
        contact.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(-1, results.get(0).getmErrCode());
        // This button removes the contact dialog and adds the login dialog again.
        click(contact, "btn_mc_platform_contacttologin");
        assertTrue(dialog("PlatformLogin").isAdded());
        assertEquals(null, game.getFragmentManager().findFragmentByTag("PlatformContactDialog"));
    }

    @Test
    public void bindPhoneDialogClosesWithoutACallerListener() {
        // Shown straight from the builder with no caller listener; its close button must still
        // remove it.
        new PlatformBindPhoneDialogBuilder().show(game, game.getFragmentManager());
        click(dialog("PlatformBingPhoneDialog"), "btn_mc_platform_bindphonetologin");
        assertEquals(null, game.getFragmentManager().findFragmentByTag("PlatformBingPhoneDialog"));
    }

    @Test
    public void dismisDialogClosesTheLoginDialogs() {
        saveAccount("player07", "secret07");
        startlogin();
        click(dialog("PlatformLogin"), "btn_mc_platform_forgment_pwd");
        // Both the login dialog and the forget-password dialog opened over it must close; idling
        // applies the fragment removals.
        MCApiFactory.getMCApi().dismisDialog();
        ShadowLooper.idleMainLooper();
        assertEquals(null, game.getFragmentManager().findFragmentByTag("PlatformLogin"));
        assertEquals(null, game.getFragmentManager().findFragmentByTag("MCForgetPasswordActivity"));
    }

    @Test
    public void leavingATakenAccountShowsItIsRegistered() {
        server.addAccount("player08", "secret08");
        startlogin();
        TextView account = view(dialog("PlatformQuickRegisterDialog"), "txt_mc_platform_quickregister_account");
        account.setText("player08");
        // Calls the focus listener by hand to act as leaving the field, which starts the server
        // check for a taken account.
        account.getOnFocusChangeListener().onFocusChange(account, false);
        StandIn.idleUntil(() -> "账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void silentReLoginWithTheSavedAccount() {
        server.addAccount("player09", "secret09", "13600136000");
        saveAccount("player09", "secret09");
        final List<Boolean> done = new ArrayList<Boolean>();
        // LoginModel logs in from the saved prefs with no dialog and fills UserSession, including
        // the bound phone.
        new LoginModel(game).login(new LoginResultCallback() {
            @Override
            public void onResult(boolean success) {
                done.add(success);
            }
        });
        StandIn.idleUntil(() -> !done.isEmpty());
        assertTrue(done.get(0));
        assertEquals("player09", UserSession.getInstance().getAccount());
        assertEquals("13600136000", UserSession.getInstance().getPhone());
    }

    @Test
    public void backKeyTellsTheGameMinusOne() {
        startlogin();
        DialogFragment quick = dialog("PlatformQuickRegisterDialog");
        // Back must produce exactly one result, not one per dialog layer.
        quick.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getmErrCode());
    }

    @Test
    public void fieldChecksRefuse() {
        // These checks run locally and toast the first rule that fails, without asking the server.
        LoginDialogModel model = new LoginDialogModel(game, obsv);
        assertFalse(model.checkLoginInputs("", "secret01"));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(model.checkLoginInputs("player01", ""));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // play has 4 characters and secret-1 contains a hyphen; both break the 6-to-15
        // letters-or-digits rule, and only the second toast is checked because each toast replaces
        // the last.
        assertFalse(model.checkLoginInputs("play", "secret01"));
        assertFalse(model.checkLoginInputs("player01", "secret-1"));
        assertEquals("请输入6-15位数字或英文字母", ShadowToast.getTextOfLatestToast());
        assertTrue(model.checkLoginInputs("player01", "secret01"));
        // An 11-digit number beginning with 12 is refused as not a phone number.
        assertFalse(model.checkRegisterInput("12345678901", "secret01", "123456"));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(model.checkRegisterInput("13800138000", "secret01", ""));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        startlogin(); // quick register without ticking the agreement
        click(dialog("PlatformQuickRegisterDialog"), "btn_mc_platform_quickregister");
        assertEquals("请先阅读用户注册许可协议", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    private void startlogin() {
        MCApiFactory.getMCApi().startlogin(game, obsv);
        // Runs the posted dialog show, so dialog() can find the fragment afterwards.
        ShadowLooper.idleMainLooper();
    }

    /** A saved account, as an earlier login leaves it: prefs and the account list. */
    private void saveAccount(String account, String password) {
        PreferenceStore.putString("account", account, game);
        PreferenceStore.putString("password", password, game);
        PreferenceStore.putString("savepwd", "1", game);
        // The account also goes into UserDbAdapter's list, which the drop-down reads.
        UserDbAdapter db = new UserDbAdapter(game);
        db.open();
        UserRecord record = new UserRecord();
        record.account = account;
        record.password = password;
        db.insertUser(record);
        db.close();
    }

    private DialogFragment dialog(String tag) {
        // Idles first so pending fragment transactions are applied; the tag is the assertion
        // message, so a failure names the missing dialog.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) game.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(DialogFragment dialog, String name) {
        // The cast is unchecked; the id is resolved against the game context and searched in the
        // dialog's window, not in the fragment's view.
        return (T) dialog.getDialog().findViewById(ResourceUtils.getId(game, name));
    }

    private void click(DialogFragment dialog, String name) {
        view(dialog, name).performClick();
        ShadowLooper.idleMainLooper();
    }
}
