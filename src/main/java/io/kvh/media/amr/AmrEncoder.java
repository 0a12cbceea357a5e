package io.kvh.media.amr;

/** A simple AMR Encoder using Android JNI */
public class AmrEncoder {

  static {
    // Loaded here too, so the encoder works even if the decoder class is never used.
    System.loadLibrary("amr-codec");
  }

  public static enum Mode {
    MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX, N_MODES
  }

  /** Initializes the native encoder. */
  public static native void init(int mode);

  /** Encodes the samples in {@code pcm} into {@code amr}. */
  public static native int encode(int mode, short[] pcm, byte[] amr);

  public static native void exit();
}
