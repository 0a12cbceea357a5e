package unnamed;

import com.autonavi.amapauto.multiscreen.video.config.VedioType;

/** The video stream settings: ordinals of VedioEncodeMode and VedioType. */
public class EncodeModeConfig {
    public static int mode = 0;
    public static int videoType = VedioType.SGM_NGI_2P_VEDIO.ordinal();
}
