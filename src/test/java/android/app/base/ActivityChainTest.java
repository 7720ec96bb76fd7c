/*
 * Builds an empty subclass of the SDK's Activity with Robolectric and checks that the base chain
 * takes TAG and className from the runtime subclass's simple name, uses the activity itself as its
 * context, and keeps one Toast for both toast helpers.
 */
package android.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's own Activity chain (base → inflect → show → log → tag) loads and runs on the host. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChainTest {

    public static class GameScreen extends Activity {
    }

    @Test
    public void chainNamesTheScreenAndSharesOneToast() {
        GameScreen screen = Robolectric.buildActivity(GameScreen.class).setup().get();
        assertEquals("GameScreen", screen.TAG);
        assertEquals("GameScreen", screen.className);
        assertSame(screen, screen.context);

        screen.showToast("first");
        Toast shared = ShadowToast.getLatestToast();
        // The second helper must reuse the first Toast, so the latest shadow toast is the same
        // object while its text changes to the new message.
        screen.showToastWithLog("second");
        assertSame(shared, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
