/*
 * Walks the regular codec list in its order and returns the first encoder that lists the MIME
 * type, ignoring case, or null if none does; decoders are skipped.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** Finds an encoder for a MIME type. */
public class CodecSelector {
    public static MediaCodecInfo selectCodec(String mimeType) {
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }
}
