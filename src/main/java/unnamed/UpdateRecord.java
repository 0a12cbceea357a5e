/*
 * Holds one fixed-layout record as fifteen byte arrays. Their sizes come from static fields
 * computed once when the class loads. Each instance allocates fresh zero-filled arrays of those
 * sizes.
 */
package unnamed;

public class UpdateRecord {
    public static int version = 1;
    public static int blockSize;
    public static int halfBlockSize;
    public static int smallBlockSize;
    public static int tinySize;
    /**
     * This value is assigned directly, not computed. With version 1 the arrays add up to it: seven
     * 256-byte blocks (1792), two 128-byte blocks (256), two 2-byte blocks (4) and four 4-byte
     * blocks (16) give 2068.
     */
    public static int recordSize;
    public byte[] block1;
    public byte[] block2;
    public byte[] block3;
    public byte[] block4;
    public byte[] block5;
    public byte[] block6;
    public byte[] block7;
    public byte[] block8;
    public byte[] block9;
    public byte[] tinyBlock1;
    public byte[] tinyBlock2;
    public byte[] smallBlock1;
    public byte[] smallBlock2;
    public byte[] smallBlock3;
    public byte[] smallBlock4;

    public UpdateRecord() {
        this.block1 = new byte[blockSize];
        this.block2 = new byte[halfBlockSize];
        this.block3 = new byte[blockSize];
        this.block4 = new byte[blockSize];
        this.block5 = new byte[blockSize];
        this.block6 = new byte[blockSize];
        this.block7 = new byte[blockSize];
        this.block8 = new byte[blockSize];
        this.block9 = new byte[halfBlockSize];
        this.tinyBlock1 = new byte[tinySize];
        this.tinyBlock2 = new byte[tinySize];
        this.smallBlock1 = new byte[smallBlockSize];
        this.smallBlock2 = new byte[smallBlockSize];
        this.smallBlock3 = new byte[smallBlockSize];
        this.smallBlock4 = new byte[smallBlockSize];
    }

    static {
        // Runs once at class initialization, after version is set to 1. Assigning version later
        // does not change these sizes.
        blockSize = 256 * version;
        halfBlockSize = 128 * version;
        smallBlockSize = 4;
        tinySize = 2;
        recordSize = 2068;
    }
}
