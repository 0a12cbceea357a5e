// Stand-in for the native AMR-NB codec library "amr-codec" behind io.kvh.media.amr.AmrEncoder
// (Robolectric shadow). It does no speech coding: each 160-sample frame becomes one AMR frame of the
// mode's size, with the mode's frame header and a silent payload, so the file has a valid AMR layout.
package io.kvh.media.amr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AmrEncoder.class)
public class ShadowAmrEncoder {
    /** Frame sizes in bytes, header included, for MR475 .. MR122. */
    private static final int[] FRAME_SIZES = {13, 14, 16, 18, 20, 21, 27, 32};

    @Implementation
    protected static void init(int mode) {
    }

    @Implementation
    protected static int encode(int mode, short[] pcm, byte[] amr) {
        if (mode < 0 || mode >= FRAME_SIZES.length || pcm == null || pcm.length < 160) {
            return -1;
        }
        int size = FRAME_SIZES[mode];
        amr[0] = (byte) ((mode << 3) | 0x04);
        java.util.Arrays.fill(amr, 1, size, (byte) 0);
        return size;
    }

    @Implementation
    protected static void exit() {
    }
}
