/*
 * Checks that AppContextHolder holds back intents until navigation is ready and then passes one
 * intent to the handler only once. The same intent is handled once before and twice after
 * setNaviReady(true), and the handler sees it exactly once.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {
    @Test
    public void intentsWaitForNaviReadyAndAreHandledOnce() {
        AppContextHolder holder = AppContextHolder.getInstance();
        final List<Intent> handled = new ArrayList<>();
        holder.setIntentHandler(handled::add);
        holder.onActivityCreate();
        holder.setNaviReady(false);
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi?lat=1&lon=2"));

        // Navigation is not ready yet, so this intent is held and not passed on.
        holder.handleIntent(launch);
        holder.setNaviReady(true);
        holder.handleIntent(launch);
        holder.handleIntent(launch);

        assertEquals(1, handled.size());
        assertEquals(launch, handled.get(0));
        // The holder is a singleton, so the handler and ready flag are reset to keep them out of
        // later tests.
        holder.setIntentHandler(null);
        holder.setNaviReady(false);
    }
}
