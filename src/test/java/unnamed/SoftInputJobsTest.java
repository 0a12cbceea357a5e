/*
 * Opens the system keyboard over the map activity as the engine does, then finds the edit field
 * added last to the content view. Text and the search action are typed through that field's input
 * connection and must reach the engine layer. Cursor and select-all calls queued on the main
 * looper are then checked. tearDown releases the input wrapper and then destroys the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.autonavi.amapauto.softinput.CustomEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.engine.EngineLog;
import standin.engine.ShadowAndroidSoftkeyboard;

/** The engine opens the system keyboard over the map; what the user types and the search key reach the engine. */
@RunWith(RobolectricTestRunner.class)
public class SoftInputJobsTest {
    private ActivityController<? extends Activity> map;

    @After
    public void tearDown() {
        // The wrapper is obtained through getInstance, so it is released here so that its state
        // does not carry into the next test.
        InputMethodWrapper.getInstance().release();
        if (map != null) {
            map.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typedTextAndTheSearchKeyReachTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        InputMethodWrapper.getInstance().showSystemInputMethod(EditorInfo.IME_ACTION_SEARCH, true);
        // Showing the keyboard is posted to the main thread, so the looper is idled before the
        // field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = map.get().findViewById(android.R.id.content);
        // The field is expected to be the last child added to the content view.
        CustomEditText field = (CustomEditText) content.getChildAt(content.getChildCount() - 1);
        // This is the connection a real keyboard would use; commitText with position 1 places the
        // cursor after the committed text.
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("Beijing", 1);
        keyboard.performEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("Beijing", ShadowAndroidSoftkeyboard.text);
        assertTrue(EngineLog.has("AndroidSoftkeyboard.onEditorAction"));

        // the engine moves the cursor, then selects all before the move runs on the main thread
        InputMethodWrapper.getInstance().setEditTextSelection(3);
        InputMethodWrapper.getInstance().selectAll();
        shadowOf(Looper.getMainLooper()).idle();
        // 7 is the length of Beijing: select-all wins over the cursor move to 3 that was queued
        // before it.
        assertEquals(7, field.getSelectionEnd());
    }
}
