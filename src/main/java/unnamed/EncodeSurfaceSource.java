package unnamed;

import android.view.Surface;

/** An encoder fed through an input Surface that a presentation draws into. */
public interface EncodeSurfaceSource {
    Surface prepareSurface();

    void startEncoding();

    void pauseEncoding();

    void stopEncoding();

    void resumeEncoding();

    void release();
}
