package io.kvh.media.amr;

/** A simple AMR Decoder using Android JNI */
public class AmrDecoder {

  static {
    // Loads the native library once, when the class is first initialized.
    System.loadLibrary("amr-codec");
  }

  /** Initializes the native decoder. */
  public static native long init();
}
