/*
 * Contract for objects that can express themselves as an Android Intent.
 */
package unnamed;

import android.content.Intent;

public interface IntentProvider {
    Intent toIntent();
}
