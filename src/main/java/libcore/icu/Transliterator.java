/*
 * Wraps a native transliterator handle: the constructor creates it from an id, each transliterate
 * call passes it in, and finalize destroys it.
 */
package libcore.icu;

/**
 * Wraps a native transliterator for transliterating strings.
 */
public final class Transliterator {
  private static native long create(String id);

  private static native String transliterate(long address, String text);

  private static native void destroy(long address);

  private long address;

  public Transliterator(String id) {
    this.address = create(id);
  }

  public String transliterate(String text) {
    return transliterate(address, text);
  }

  @Override
  protected void finalize() throws Throwable {
    synchronized (this) {
      try {
        destroy(address);
        // Zeroed after destroy so the freed handle is not kept.
        address = 0;
      } finally {
        super.finalize();
      }
    }
  }
}
