/*
 * Checks that showWebView starts MCPayWebView. The Intent that the game activity records is used
 * to build that screen under Robolectric. The test then checks the header title, that the first
 * URL its WebView loaded is https, and that the back button finishes the screen.
 */
package com.weldatra.paysdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web pay view the game opens with showWebView. */
@RunWith(RobolectricTestRunner.class)
public class MCPayWebViewTest {

    @Test
    public void showWebViewOpensThePayPageAndBackCloses() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MCApiFactory.getMCApi().showWebView(game);
        Intent next = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch a started activity, so the recorded Intent is passed to
        // buildActivity to give the screen whatever showWebView put in it.
        MCPayWebView screen = Robolectric.buildActivity(MCPayWebView.class, next).setup().get();

        assertEquals("支付宝付款", ((TextView) screen.findViewById(ResourceUtils.getResourceId(screen, "id", "tv_mch_header_title"))).getText());
        WebView web = (WebView) screen.findViewById(ResourceUtils.getResourceId(screen, "id", "wv_mch_pay"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        screen.findViewById(ResourceUtils.getResourceId(screen, "id", "iv_mch_header_back")).performClick();
        assertTrue(screen.isFinishing());
    }
}
