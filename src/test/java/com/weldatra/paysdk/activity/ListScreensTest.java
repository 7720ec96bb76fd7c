/*
 * Drives the gift-pack list, the top-up and game-payment record screens and the contact and social
 * pages against a PlatformServer started for each test. setUp registers player01 on the server and
 * saves the same account and password in PreferenceStore, so a screen's own login and its data
 * requests both succeed. Each test builds its activity, waits with StandIn.idleUntil until the
 * server's answer has filled the adapter or added a dialog fragment, and then reads text through
 * ids resolved by name.
 */
package com.weldatra.paysdk.activity;

import static com.weldatra.paysdk.activity.PersonalInfoActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.ReceivePackDialog;
import com.weldatra.paysdk.http.process.PtbPayProcess;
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
import org.robolectric.shadows.ShadowToast;

/** Gift packs, the two record screens and the contact/social page, each logged in silently first. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // A fresh UserInfo drops any token or profile left in the UserSession singleton by another
        // test.
        UserSession.getInstance().userData = new UserInfo();
        // The server account and the saved preferences must match; otherwise the screens cannot
        // log in and the adapters stay empty.
        server.addAccount("player01", "pass123");
        PreferenceStore.save("account", "player01", app);
        PreferenceStore.save("password", "pass123", app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Throws NullPointerException if row has no view of that name, and ClassCastException if the
     * view is not a TextView.
     */
    private static String rowText(View row, String name) {
        return ((TextView) row.findViewById(ResourceUtils.getId(row.getContext(), name))).getText().toString();
    }

    @Test
    public void packsAreListedAndAReceivedCodeIsShown() {
        MCPacksActivity activity = Robolectric.buildActivity(MCPacksActivity.class).setup().get();
        // Waiting on the adapter count means the list request has finished before a row is built
        // from index 0.
        StandIn.idleUntil(() -> activity.adapter.getCount() == 2);
        View row = activity.adapter.getView(0, null, activity.listView);
        row.findViewById(ResourceUtils.getId(activity, "btn_mch_receive_pack")).performClick();
        StandIn.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("ReceivePackDialog") != null);
        ReceivePackDialog dialog = (ReceivePackDialog) activity.getFragmentManager().findFragmentByTag("ReceivePackDialog");
        // Applies the pending fragment transaction so the dialog's view exists; until then getView
        // can still be null.
        activity.getFragmentManager().executePendingTransactions();
        // Only the length of the received code, 12 characters, is checked, so any code the server
        // issues passes.
        assertEquals(12, rowText(dialog.getView(), "tx_mch_receive_pack_code").length());
        assertEquals("请复制游戏礼包码", rowText(dialog.getView(), "tx_mch_receive_pack_status"));
    }

    @Test
    public void detailShowsThePacksDescription() {
        MCPacksActivity activity = Robolectric.buildActivity(MCPacksActivity.class).setup().get();
        // Waits on the ListView's laid-out children rather than the adapter, because the detail
        // button is clicked on a real child: the second pack, at index 1.
        StandIn.idleUntil(() -> activity.listView.getChildCount() == 2);
        activity.listView.getChildAt(1).findViewById(ResourceUtils.getId(activity, "btn_mch_pack_detail")).performClick();
        StandIn.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("rpdf") != null);
        activity.getFragmentManager().executePendingTransactions();
        assertEquals("钻石x100，经验卡x2", rowText(activity.getFragmentManager().findFragmentByTag("rpdf").getView(), "dialog_mch_receive_tv_pack_desc"));
    }

    @Test
    public void moneyRecordsShowTheTopUps() {
        // Crediting 25 before the screen opens gives exactly one top-up record.
        server.credit("player01", 25);
        MCMoneyRecordActivity activity = Robolectric.buildActivity(MCMoneyRecordActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.adapter.getCount() == 1);
        // The amount is shown with two decimals and a unit suffix, so 25 becomes 25.00个.
        assertEquals("25.00个", rowText(activity.adapter.getView(0, null, activity.recordListView), "txt_mch_rocord_ptb"));
        // With a single record there is no next page, so pressing next only shows a toast.
        view(activity, "dialogfragment_ptbPayRecord_btn_next").performClick();
        assertEquals("当前为最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameRecordsShowThePlatformCoinPayments() {
        server.credit("player01", 30);
        // Makes one platform-coin payment of 6.00 without any screen: log in, wait for a token,
        // then post a PtbPayProcess.
        new LoginModel(app).login(success -> { });
        StandIn.idleUntil(() -> !TextUtils.isEmpty(UserSession.getInstance().getToken()));
        boolean[] paid = {false};
        PtbPayProcess pay = new PtbPayProcess();
        pay.setGoodsName("金币");
        pay.setGoodsPrice("6.00");
        pay.setPayType("1");
        // The Handler sets the flag on any message, so it only marks that the request finished,
        // not that it succeeded.
        pay.post(new Handler(Looper.getMainLooper(), msg -> paid[0] = true));
        StandIn.idleUntil(() -> paid[0]);

        MCGameRecordActivity activity = Robolectric.buildActivity(MCGameRecordActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.adapter.getCount() == 1);
        // The game record shows the price as sent, without the unit suffix that the money record
        // adds.
        assertEquals("6.00", rowText(activity.adapter.getView(0, null, activity.recordListView), "txt_mch_rocord_ptb"));
    }

    @Test
    public void contactAndSocialPagesLoadTheSupportPageAndClose() {
        // The bounded wildcard holds MCSocialActivity as well, so both screens are checked with
        // the same webview id, page and back button.
        for (Class<? extends MCCcontactUsActivity> screen : java.util.Arrays.asList(MCCcontactUsActivity.class, MCSocialActivity.class)) {
            MCCcontactUsActivity activity = Robolectric.buildActivity(screen).setup().get();
            WebView page = (WebView) view(activity, "webview_mch_contact_us");
            assertEquals("http://support.example/kefu.html", shadowOf(page).getLastLoadedUrl());
            view(activity, "iv_mch_header_back").performClick();
            // Back finishes the activity rather than navigating inside the WebView.
            assertTrue(activity.isFinishing());
        }
    }
}
