package unnamed;

/** The video stream settings: ordinals of VedioEncodeMode and VedioType. */
public class EncodeModeConfig {
    public static int mode = 0;
    public static int videoType = 0;
}
