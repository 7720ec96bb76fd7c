/*
 * Exercises MCPersonalInfoActivity: the account, balances and bind state it shows, nickname edits,
 * the rows that start other screens, and the exit confirmation that reports back to the game.
 * Every test goes through open(), which builds the activity and waits until the account label
 * reads player01, the sign that the login from the saved preferences and the profile request have
 * both finished. view and text are package-visible statics that ListScreensTest imports, so
 * changing their signatures affects both classes.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.UserSession;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 001 personal centre screen, logged in silently from the saved account, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().userData = new UserInfo();
        server.addAccount("player01", "pass123");
        PreferenceStore.save("account", "player01", app);
        PreferenceStore.save("password", "pass123", app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null when the activity's layout has no view with that name.
     */
    static View view(Activity activity, String name) {
        return activity.findViewById(ResourceUtils.getId(activity, name));
    }

    /**
     * Throws NullPointerException if the view is missing and ClassCastException if it is not a
     * TextView.
     */
    static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    private MCPersonalInfoActivity open() {
        MCPersonalInfoActivity activity = Robolectric.buildActivity(MCPersonalInfoActivity.class).setup().get();
        // The label is only filled after the server answers, so reading other fields before this
        // wait would race the profile request.
        StandIn.idleUntil(() -> text(activity, "txt_mch_float_account").equals("账号：player01"));
        return activity;
    }

    @Test
    public void showsTheAccountBalancesAndBindState() {
        // The ordinary and bound balances are credited separately, 12.5 and 3, and both are shown
        // with two decimals: 12.50 and 3.00.
        server.credit("player01", 12.5);
        server.creditBind("player01", 3);
        MCPersonalInfoActivity activity = open();
        assertEquals("星河玩家", text(activity, "txt_mch_nike_name"));
        assertEquals("12.50", text(activity, "txt_ptb_money"));
        assertEquals("3.00", text(activity, "txt_bind_ptb_money"));
        // addAccount was given no phone here, so the bind-phone row shows the not-set text.
        assertEquals("未设置", text(activity, "txt_bind_phone_state"));
    }

    /** Enters a nickname as a user does, through the row controls on show. */
    private static void rename(Activity activity, String nickname) {
        // performClick runs a listener even on a hidden view, so the isShown checks are what make
        // the test use only the controls on show.
        assertTrue(view(activity, "iv_mch_nike_name").isShown());
        view(activity, "iv_mch_nike_name").performClick();
        ((EditText) view(activity, "et_mch_update_nike")).setText(nickname);
        assertTrue(view(activity, "txt_mch_update_nike").isShown());
        view(activity, "txt_mch_update_nike").performClick();
        // The current-nickname row shows again once the update request has returned, which ends
        // one edit.
        StandIn.idleUntil(() -> view(activity, "rl_mch_current_nike").isShown());
    }

    @Test
    public void nicknameIsChangedTwiceAndAnEmptyOneRefused() {
        MCPersonalInfoActivity activity = open();
        // Surrounding spaces are trimmed, so " 小星 " is shown as 小星.
        rename(activity, " 小星 ");
        assertEquals("小星", text(activity, "txt_mch_nike_name"));
        rename(activity, "大星");
        // A single space trims to empty and is refused with a toast; the shown nickname stays 大星
        // from the previous rename.
        rename(activity, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("大星", text(activity, "txt_mch_nike_name"));

        // A second activity loads the profile from the server again, so this shows the rename was
        // stored there and not only in the view.
        assertEquals("大星", text(open(), "txt_mch_nike_name"));
    }

    @Test
    public void rowsOpenPasswordPhoneTopUpAndRecordScreens() {
        MCPersonalInfoActivity activity = open();
        // Each getNext call consumes one recorded start, so the assertions must follow the order
        // of the clicks.
        ShadowActivity shadow = shadowOf(activity);
        view(activity, "rl_mch_update_pwd").performClick();
        assertEquals(MCChangePasswordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        view(activity, "rl_mch_money_record").performClick();
        assertEquals(MCMoneyRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        view(activity, "rl_mch_bind_phone").performClick();
        // Bind phone and top-up are started for a result; their request codes, 10 and 12, are
        // checked so a change to either fails here.
        ShadowActivity.IntentForResult phone = shadow.getNextStartedActivityForResult();
        assertEquals(MCBindPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        assertEquals(10, phone.requestCode);
        view(activity, "rl_mch_add_ptb").performClick();
        ShadowActivity.IntentForResult topUp = shadow.getNextStartedActivityForResult();
        assertEquals(MCAddPtbMoneyActivity.class.getName(), topUp.intent.getComponent().getClassName());
        assertEquals(12, topUp.requestCode);
    }

    @Test
    public void exitConfirmedTellsTheGameMinusFour() {
        // Starts at 0, so the assertion can tell a missing callback apart from -4.
        int[] code = {0};
        // The exit observer is registered before the activity opens.
        MCApiFactory.getMCApi().initExitFromPersonInfoParams((IGPExitObsv) result -> code[0] = result.mResultCode);
        MCPersonalInfoActivity activity = open();
        view(activity, "btn_perifo_ext").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming both reports -4 through the observer and dismisses the dialog.
        dialog.findViewById(ResourceUtils.getId(activity, "ok")).performClick();
        assertEquals(-4, code[0]);
        assertTrue(!dialog.isShowing());
    }
}
