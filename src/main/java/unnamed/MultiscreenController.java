/*
 * Reports whether the devices are real, switches the screen mode by type, and handles multiscreen
 * interruption for a presentation config.
 */
package unnamed;

import com.autonavi.extscreen.dto.PresentationConfig;

public interface MultiscreenController {
    boolean isRealDevices();

    void changeScreenMode(int type);

    int onInterruptMultiscreen(PresentationConfig presentationConfig);
}
