// Stand-in for: the head unit's hardware H.264 encoder behind android.media.MediaCodec ("video/avc"
// with a Surface input). Robolectric's MediaCodec shadow plus createInputSurface: each frame drawn
// into that Surface (frameDrawn) comes out as one encoded buffer, the first after a codec-config
// buffer (SPS, PPS).
package standin.host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

@Implements(MediaCodec.class)
public class ShadowHardwareEncoder extends ShadowMediaCodec {
    public static final byte[] SPS = {0, 0, 0, 1, 103, 66, 0, 41, 1, 2, 3};
    public static final byte[] PPS = {0, 0, 0, 1, 104, 7, 8, 9};
    private static final Map<Surface, ShadowHardwareEncoder> INPUTS = new ConcurrentHashMap<>();
    private int frames;

    /** The head unit lists its AVC encoder (the codec list starts empty in each test). */
    public static void install() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("standin.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build())
                .build());
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(false));
        INPUTS.put(surface, this);
        return surface;
    }

    /** A frame was drawn into an encoder's input surface: false if it is none, or the codec has no free buffer. */
    public static synchronized boolean frameDrawn(Surface surface) {
        ShadowHardwareEncoder encoder = INPUTS.get(surface);
        if (encoder == null) {
            return false;
        }
        if (encoder.frames == 0) {
            byte[] config = Arrays.copyOf(SPS, SPS.length + PPS.length);
            System.arraycopy(PPS, 0, config, SPS.length, PPS.length);
            encoder.output(config, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        }
        byte[] slice = {0, 0, 0, 1, (byte) (encoder.frames == 0 ? 0x65 : 0x41), (byte) encoder.frames};
        return encoder.output(slice, encoder.frames++ == 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }

    /** One encoded buffer out, through the codec's own buffer queues. */
    @SuppressWarnings("unchecked")
    private boolean output(byte[] data, int flags) {
        Integer index = ((BlockingQueue<Integer>) ReflectionHelpers.getField(this, "inputBuffersPendingDequeue")).poll();
        if (index == null) {
            return false;
        }
        ((List<Integer>) ReflectionHelpers.getField(this, "inputBuffersPendingQueuing")).add(index);
        ByteBuffer buffer = getBuffer(true, index);
        buffer.clear();
        buffer.put(data);
        native_queueInputBuffer(index, 0, data.length, frames * 200000L, flags);
        return true;
    }
}
