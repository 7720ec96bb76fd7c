/*
 * Drives TestActivity, the settings screen. Typed address, key and game fields are saved by
 * btn_set into the AppConfig singleton. A pack list loaded afterwards proves that later requests
 * use the saved address and key. setUp points AppConfig at an address other than the server's,
 * with "old-key", and rebuilds its URLs. A request can then reach the PlatformServer only if the
 * save took effect.
 */
package com.weldatra.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.activity.MCPacksActivity;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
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

/** The settings screen: what it saves is where the next request goes; its preset list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        AppConfig.getInstance().setIpAddress("http://127.0.0.1:9");
        AppConfig.getInstance().setMchKey("old-key");
        AppConfig.getInstance().initUrls();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(TestActivity activity, String name, String value) {
        ((EditText) activity.findViewById(activity.getIdRes(name))).setText(value);
    }

    @Test
    public void savedAddressAndKeyAreWhereTheNextRequestGoes() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The field holds a label, a space and the URL. The saved address below equals
        // server.baseUrl() alone, so saving keeps only the URL part: "服务器 " + baseUrl is saved as
        // baseUrl.
        type(activity, "et_number", "服务器 " + server.baseUrl());
        // StandIn.KEY replaces "old-key". Requests signed with any other key are refused, as
        // RequestsTest shows.
        type(activity, "edt_paysdk_signkey", StandIn.KEY);
        type(activity, "edt_gameId", "74");
        type(activity, "edt_gameName", "测试游戏");
        type(activity, "edt_promoteId", "0");
        activity.findViewById(activity.getIdRes("btn_set")).performClick();
        assertEquals("点击了设定按钮", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(server.baseUrl(), AppConfig.getInstance().getIpAddress());
        assertEquals("74", AppConfig.getInstance().getGameId());
        assertEquals("测试游戏", AppConfig.getInstance().getGameName());

        server.addAccount("player01", "pass123");
        UserSession.getInstance().userData = new UserInfo();
        // The account and password are saved in preferences so that the packs screen can log in
        // with them. A fresh UserInfo leaves no earlier session in the way.
        PreferenceStore.save("account", "player01", RuntimeEnvironment.getApplication());
        PreferenceStore.save("password", "pass123", RuntimeEnvironment.getApplication());
        MCPacksActivity packs = Robolectric.buildActivity(MCPacksActivity.class).setup().get();
        ListView list = (ListView) packs.findViewById(ResourceUtils.getId(packs, "xlistview_mch_pack"));
        // Two rows can only arrive if the pack request went to the saved address, which is the
        // server's, and was signed with the saved key.
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void presetRowsFillTheFieldsAndCanBeDeleted() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The arrow fills urlList with 19 preset rows and opens the drop-down.
        activity.findViewById(activity.getIdRes("ib_down_arrow")).performClick();
        assertEquals(19, activity.urlList.size());
        // getView builds row 1 so its delete button can be clicked. Deleting index 1 moves the old
        // index 2, "h.php", up to index 1 and leaves 18 rows.
        View row = activity.urlAdapter.getView(1, null, new FrameLayout(activity));
        row.findViewById(activity.getIdRes("ib_delete")).performClick();
        assertEquals(18, activity.urlList.size());
        assertEquals("h.php", activity.urlList.get(1));

        // onItemClick is called directly with null views, and only the position (0) matters.
        // Choosing a preset fills the address and game fields and closes the drop-down.
        activity.onItemClick(null, null, 0, 0);
        assertEquals("http://a2.sdkvendor.example/sdk.php",
                ((TextView) activity.findViewById(activity.getIdRes("et_number"))).getText().toString());
        assertEquals("74", ((TextView) activity.findViewById(activity.getIdRes("edt_gameId"))).getText().toString());
        assertTrue(!activity.dropDownPopup.isShowing());
    }
}
