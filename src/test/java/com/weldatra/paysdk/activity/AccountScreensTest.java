/*
 * Drives MCBindPhoneActivity, MCChangePasswordActivity and MCForgetPasswordActivity against a
 * local PlatformServer. Each test registers an account on the server and, except for the reset
 * test, signs in through LoginModel with the account saved in PreferenceStore. It then types into
 * fields found by resource name, clicks buttons, and waits with StandIn.idleUntil for server
 * replies. SMS codes come from server.smsCode and the image captcha from the activity's
 * captchaCode field, so no code has to be guessed. A final signIn with the new password checks
 * that the server accepted the change.
 */
package com.weldatra.paysdk.activity;

import static com.weldatra.paysdk.activity.PersonalInfoActivityTest.text;
import static com.weldatra.paysdk.activity.PersonalInfoActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.stubserver.PlatformServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Phone binding, password change with the image captcha, and the four-step password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static final String PHONE = "13812345678";
    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // A fresh UserInfo drops any token or phone number left in the shared session by an
        // earlier test, so signIn's wait on the token can only end for this login.
        UserSession.getInstance().userData = new UserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The SDK's own silent login with the saved account. */
    private void signIn(String account, String password) {
        PreferenceStore.save("account", account, app);
        PreferenceStore.save("password", password, app);
        new LoginModel(app).login(success -> { });
        // A failed login leaves the token empty, so idleUntil fails the test when it times out.
        StandIn.idleUntil(() -> !TextUtils.isEmpty(UserSession.getInstance().getToken()));
    }

    private static void type(Activity activity, String name, String value) {
        ((EditText) view(activity, name)).setText(value);
    }

    @Test
    public void bindPhoneChecksThePasswordThenBindsWithTheSmsCode() {
        server.addAccount("player01", "pass123");
        signIn("player01", "pass123");
        // The controller is kept so the activity can be paused and resumed in the middle of the
        // flow.
        ActivityController<MCBindPhoneActivity> controller = Robolectric.buildActivity(MCBindPhoneActivity.class).setup();
        MCBindPhoneActivity activity = controller.get();
        // The code button belongs to the phone step.
        assertEquals(View.GONE, view(activity, "msg_mm").getVisibility());
        type(activity, "edt_bindphone", "pass123");
        view(activity, "btn_bindphone").performClick();
        // The first click checks the password; the same field is then reused for the phone number
        // once currentStep reaches 2.
        StandIn.idleUntil(() -> activity.currentStep == 2);
        assertEquals(View.VISIBLE, view(activity, "msg_mm").getVisibility());

        type(activity, "edt_bindphone", PHONE);
        view(activity, "msg_mm").performClick();
        StandIn.idleUntil(() -> ShadowToast.showedToast("验证码发送成功,请查收"));
        // Back from reading the text message, the countdown still runs and gives the button back.
        controller.pause().resume();
        // Idling 60 s of Robolectric time after the pause and resume lets the countdown finish,
        // which restores the button's label and enables it again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(activity, "msg_mm"));
        assertTrue(view(activity, "msg_mm").isEnabled());
        // The code the server generated for this phone number goes into the second field.
        type(activity, "edt_bindphone1", server.smsCode(PHONE));
        view(activity, "btn_bindphone").performClick();
        StandIn.idleUntil(() -> view(activity, "bindphone_body_setsuccess").getVisibility() == View.VISIBLE);
        assertEquals(PHONE, UserSession.getInstance().getPhone());
    }

    /**
     * Opens the change screen with the given old password and matching new and confirm passwords,
     * leaving the captcha to each test.
     */
    private MCChangePasswordActivity fillPasswords(String oldPassword) {
        MCChangePasswordActivity activity = Robolectric.buildActivity(MCChangePasswordActivity.class).setup().get();
        type(activity, "edt_oldPwd", oldPassword);
        type(activity, "edt_newPwd", "newpass1");
        type(activity, "edt_subPwd", "newpass1");
        return activity;
    }

    @Test
    public void changePasswordWithTheCaptchaShownChangesItOnTheServer() {
        server.addAccount("player01", "pass123");
        signIn("player01", "pass123");
        MCChangePasswordActivity activity = fillPasswords("pass123");
        type(activity, "edt_cheNum", activity.captchaCode);
        view(activity, "btnSub").performClick();
        StandIn.idleUntil(activity::isFinishing);
        // The session and the saved login keep the new password.
        assertEquals("newpass1", UserSession.getInstance().getPassword());
        assertEquals("newpass1", PreferenceStore.getString("password", app));

        // Clearing the session before signing in again makes the token wait depend on the new
        // password alone.
        UserSession.getInstance().userData = new UserInfo();
        signIn("player01", "newpass1");
    }

    @Test
    public void wrongCaptchaOrServerRefusalKeepsTheScreenWithANewCaptcha() {
        server.addAccount("player01", "pass123");
        signIn("player01", "pass123");
        // The session password and the typed old password are both set to a value the server
        // doesn't hold, so the request reaches the server and comes back with its old-password
        // error.
        UserSession.getInstance().userData.setPassword("stale12");
        MCChangePasswordActivity activity = fillPasswords("stale12");
        String shown = activity.captchaCode;
        type(activity, "edt_cheNum", shown + "x");
        view(activity, "btnSub").performClick();
        // The wrong captcha is refused right after the click, with no looper idling, and a new
        // captcha replaces the old one.
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
        assertNotEquals(shown, activity.captchaCode);

        type(activity, "edt_cheNum", activity.captchaCode);
        // shown is updated after typing, so the last assertion compares against the captcha that
        // was actually submitted.
        shown = activity.captchaCode;
        view(activity, "btnSub").performClick();
        StandIn.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNotEquals(shown, activity.captchaCode);
    }

    @Test
    public void forgetPasswordResetsItInFourSteps() {
        // The third argument binds the phone number to the account; step two reads it back from
        // the server.
        server.addAccount("player02", "oldpass1", PHONE);
        MCForgetPasswordActivity activity = Robolectric.buildActivity(MCForgetPasswordActivity.class).setup().get();
        type(activity, "stepone_et_username", "player02");
        view(activity, "stepone_btn_submit").performClick();
        StandIn.idleUntil(() -> activity.stepTwoLayout.getVisibility() == View.VISIBLE);
        assertEquals(PHONE, text(activity, "teptwo_tv_phonenumber"));

        view(activity, "teptwo_btn_checknumber").performClick();
        StandIn.idleUntil(() -> ShadowToast.showedToast("验证码已发送"));
        type(activity, "teptwo_et_checknumber", server.smsCode(PHONE));
        view(activity, "teptwo_btn_next").performClick();
        // The code step switches to step three as soon as the button is clicked, so no wait is
        // needed here.
        assertEquals(View.VISIBLE, activity.stepThreeLayout.getVisibility());

        type(activity, "tempthree_et_newpassword", "newpass2");
        type(activity, "tempthree_et_subnewpassword", "newpass2");
        view(activity, "tempthree_btn_submit").performClick();
        StandIn.idleUntil(() -> activity.stepFourLayout.getVisibility() == View.VISIBLE);
        assertEquals("您的[player02]已成功修改密码！", text(activity, "stepfour_tv_current"));
        assertTrue(activity.stepOneLayout.getVisibility() == View.GONE);

        signIn("player02", "newpass2");
    }
}
