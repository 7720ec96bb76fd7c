/*
 * Shows the SDK's stand-alone dialogs directly on a Robolectric activity and re-creates the
 * activity while each one is open. The test then checks that the restored dialog still shows its
 * arguments and still works with the PlatformServer. recreate idles the looper before and after
 * host.recreate and returns the dialog found again by tag, so only the returned object may be used
 * afterwards. The helpers resolve views by resource name within a given dialog. The single test
 * logs in first, then opens the dialogs one at a time, closing each before the next.
 */
package com.weldatra.paysdk.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.PlatformForgetPasswordDialogBuilder;
import com.weldatra.paysdk.dialog.PtbTypeDialogBuilder;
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
import org.robolectric.shadows.ShadowLooper;

/** The SDK's dialogs shown straight on the game, each still working after the game is re-created. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {

    private PlatformServer server;
    private ActivityController<Activity> host;
    /**
     * Replaced by recreate; resource ids and fragment lookups always use the current activity.
     */
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        UserSession.getInstance().userData = new UserInfo();
        host = Robolectric.buildActivity(Activity.class).setup();
        game = host.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Turns the device and returns the dialog under this tag as the new game holds it. */
    private DialogFragment recreate(String tag) {
        // The first idle commits the pending show transaction, so the dialog is in the fragment
        // manager and gets saved.
        ShadowLooper.idleMainLooper();
        host.recreate();
        game = host.get();
        ShadowLooper.idleMainLooper();
        // The tag must match the one the dialog was shown under, or this returns null.
        return (DialogFragment) game.getFragmentManager().findFragmentByTag(tag);
    }

    private View view(DialogFragment dialog, String name) {
        return dialog.getDialog().findViewById(ResourceUtils.getId(game, name));
    }

    private CharSequence text(DialogFragment dialog, String name) {
        return ((TextView) view(dialog, name)).getText();
    }

    private void click(DialogFragment dialog, String name) {
        view(dialog, name).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialogsShownOnTheGameWorkAfterItIsRecreated() {
        // The account gets a phone number, and the login stores that user in the session for the
        // dialogs that follow.
        server.addAccount("player1", "pass123", "13900139000");
        PreferenceStore.putString("account", "player1", game);
        PreferenceStore.putString("password", "pass123", game);
        boolean[] loggedIn = new boolean[1];
        new LoginModel(game).login(result -> loggedIn[0] = result);
        StandIn.idleUntil(() -> loggedIn[0]);

        new PtbTypeDialogBuilder().setTitle("选择支付方式").show(game, game.getFragmentManager());
        DialogFragment type = recreate("SelectPTBTypeDialog");
        assertEquals("选择支付方式", text(type, "tx_mch_select_ptb_title").toString());
        // Choosing this pay option closes the restored dialog, so the tag no longer resolves.
        click(type, "btn_mch_dialog_ptbpay");
        assertNull(game.getFragmentManager().findFragmentByTag("SelectPTBTypeDialog"));

        // Shown with a back-stack entry; the header back button then removes it, as the null check
        // after the click shows.
        new ReceivePacksDialogFragment(game, game.getFragmentManager(), "钻石x100")
                .show(game.getFragmentManager().beginTransaction().addToBackStack("rpdf"), "rpdf");
        DialogFragment pack = recreate("rpdf");
        assertEquals("钻石x100", text(pack, "dialog_mch_receive_tv_pack_desc").toString());
        click(pack, "iv_mch_header_back");
        assertNull(game.getFragmentManager().findFragmentByTag("rpdf"));

        // This constructor takes a name, code and flag instead of a description, and the restored
        // dialog shows the name and code.
        new ReceivePacksDialogFragment(game, game.getFragmentManager(), "新手礼包", "ABCDEF123456", "1")
                .show(game.getFragmentManager(), "rpdf");
        pack = recreate("rpdf");
        assertEquals("新手礼包", text(pack, "tx_mch_receive_pack_name").toString());
        assertEquals("ABCDEF123456", text(pack, "tx_mch_receive_pack_code").toString());
        pack.dismiss();

        // A no-op listener; the test only checks that the dialog's own steps still reach the
        // server after recreate.
        new PlatformForgetPasswordDialogBuilder().setOnClickListener(v -> { })
                .show(game, game.getFragmentManager());
        DialogFragment forget = recreate("MCForgetPasswordActivity");
        ((TextView) view(forget, "stepone_et_username")).setText("player1");
        click(forget, "stepone_btn_submit");
        // Step two appears only after the server finds the typed user.
        StandIn.idleUntil(() -> view(forget, "frogetpassword_steptwo").getVisibility() == View.VISIBLE);
        forget.dismiss();

        // Clears the session phone before the bind dialog is requested.
        UserSession.getInstance().userData.setPhone("");
        new LoginDialogModel(game).showBindPhoneDialog();
        DialogFragment bind = recreate("PlatformBingPhoneDialog");
        ((TextView) view(bind, "et_step1_input")).setText("pass123");
        click(bind, "btn_step1_next");
        // Reaching step two shows that the restored bind dialog still checks the password with the
        // server.
        StandIn.idleUntil(() -> view(bind, "ll_step2").getVisibility() == View.VISIBLE);
    }
}
