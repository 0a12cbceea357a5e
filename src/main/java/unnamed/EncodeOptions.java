package unnamed;

/** Receives what an encoder produces: each encoded NAL data block, and the end of encoding. */
public interface EncodeOptions {
    void onEncodedData(byte[] data);

    void onRelease();
}
