package com.autonavi.common.imageloader;

import java.lang.ref.ReferenceQueue;

/**
 * The image loader that load actions belong to. Targets of its actions are held weakly and
 * queued here once collected.
 */
public class ImageLoader {

    /** Where a loaded bitmap came from. */
    public enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }

    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
}
