/*
 * Converts update metadata between an object of strings, flags and numbers (UpdateInfo) and a flat
 * byte record (UpdateRecord) with a fixed field layout. toPacket turns strings into raw bytes,
 * numbers into 4-byte integers and flags into small two-value fields. toBytes lays every field out
 * at fixed offsets in a recordSize buffer, and fromBytes reads them back from the same offsets.
 * toInfo goes the other way: it removes zero bytes from the text fields and decodes the numbers
 * and flags. Integer byte order follows the device's native order, detected once in the
 * constructor.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteOrder;

public class PacketCodec {
    private UpdateInfo info;
    /**
     * Chooses the byte order used by both encodeInt and decodeInt. Encoded integers therefore read
     * back correctly only on a device with the same native order.
     */
    private boolean littleEndian;
    private UpdateRecord packet;

    /**
     * Defaults to little endian, then keeps that setting or switches to big endian from
     * ByteOrder.nativeOrder(); the early return skips the big-endian branch.
     */
    public PacketCodec() {
        this.packet = null;
        this.info = null;
        this.littleEndian = true;
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            Log.d(UpdateConstants.tag, "little endian");
            this.littleEndian = true;
            return;
        }
        Log.d(UpdateConstants.tag, "bigEndian");
        this.littleEndian = false;
    }

    /**
     * Writes the four bytes of value into a smallBlockSize array, least significant first when
     * littleEndian. For example, 0x01020304 becomes {04,03,02,01} in little-endian order and
     * {01,02,03,04} otherwise. Any bytes past index 3 stay zero.
     */
    private byte[] encodeInt(int value) {
        byte[] bytes = new byte[UpdateRecord.smallBlockSize];
        if (this.littleEndian) {
            bytes[3] = (byte) ((value >> 24) & 255);
            bytes[2] = (byte) ((value >> 16) & 255);
            bytes[1] = (byte) ((value >> 8) & 255);
            bytes[0] = (byte) (value & 255);
        } else {
            bytes[0] = (byte) ((value >> 24) & 255);
            bytes[1] = (byte) ((value >> 16) & 255);
            bytes[2] = (byte) ((value >> 8) & 255);
            bytes[3] = (byte) (value & 255);
        }
        return bytes;
    }

    /**
     * Stores the flag in a tinySize array as 1 or 0 in byte 0, with byte 1 always zero. This
     * layout does not depend on the device's byte order.
     */
    private byte[] encodeBool(boolean value) {
        byte[] bytes = new byte[UpdateRecord.tinySize];
        bytes[1] = 0;
        if (value) {
            bytes[0] = 1;
        } else {
            bytes[0] = 0;
        }
        return bytes;
    }

    // Drops every zero byte; returns null when nothing is left.
    private byte[] stripZeros(byte[] data) {
        // Null or empty input yields null, which toInfo treats as a string field that is absent.
        if (data == null || data.length <= 0) {
            return null;
        }
        // Zeros are removed wherever they occur, not only as trailing padding, so {'a',0,'b',0}
        // becomes "ab". The scratch buffer is as long as the input because at most every byte
        // survives.
        byte[] buffer = new byte[data.length];
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] != 0) {
                buffer[count] = data[i];
                count++;
            }
        }
        if (count <= 0) {
            return null;
        }
        byte[] result = new byte[count];
        System.arraycopy(buffer, 0, result, 0, count);
        return result;
    }

    /**
     * Reads bytes 0 and 1 as a little-endian 16-bit value and returns true when it is positive.
     * The high byte is masked to 0xFF00, so the value is never negative and any non-zero pair
     * gives true; for example {0,1} gives 256, which is true.
     */
    private boolean decodeBool(byte[] bytes) {
        return (((bytes[0] & 255) | ((bytes[1] << 8) & 65280)) > 0 ? 1 : null) != null;
    }

    /**
     * Inverse of encodeInt. Masking each byte with 255 stops sign extension, so little-endian
     * {04,03,02,01} gives 0x01020304. A null array gives 0.
     */
    private int decodeInt(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        if (this.littleEndian) {
            return ((((bytes[0] & 255) | 0) | ((bytes[1] & 255) << 8)) | ((bytes[2] & 255) << 16)) | ((bytes[3] & 255) << 24);
        }
        return ((((bytes[3] & 255) | 0) | ((bytes[2] & 255) << 8)) | ((bytes[1] & 255) << 16)) | ((bytes[0] & 255) << 24);
    }

    /**
     * Widens the 32-bit result, so value3 never reads back outside int range; stored bytes FF FF
     * FF FF give -1, not 4294967295.
     */
    private long decodeLong(byte[] bytes) {
        return (long) decodeInt(bytes);
    }

    /**
     * Returns null for null input. A null string field leaves the matching block as UpdateRecord
     * created it. A non-null string becomes the bytes from getBytes in the platform default
     * charset.
     */
    public UpdateRecord toPacket(UpdateInfo updateInfo) {
        UpdateRecord updateRecord = null;
        if (updateInfo != null) {
            updateRecord = new UpdateRecord();
            if (updateInfo.block9 != null) {
                updateRecord.block9 = updateInfo.block9.getBytes();
            }
            if (updateInfo.block4 != null) {
                updateRecord.block4 = updateInfo.block4.getBytes();
            }
            if (updateInfo.block5 != null) {
                updateRecord.block5 = updateInfo.block5.getBytes();
            }
            if (updateInfo.block3 != null) {
                updateRecord.block3 = updateInfo.block3.getBytes();
            }
            if (updateInfo.block6 != null) {
                updateRecord.block6 = updateInfo.block6.getBytes();
            }
            if (updateInfo.block2 != null) {
                updateRecord.block2 = updateInfo.block2.getBytes();
            }
            if (updateInfo.block8 != null) {
                updateRecord.block8 = updateInfo.block8.getBytes();
            }
            if (updateInfo.block7 != null) {
                updateRecord.block7 = updateInfo.block7.getBytes();
            }
            if (updateInfo.block1 != null) {
                updateRecord.block1 = updateInfo.block1.getBytes();
            }
            // Flags and numbers are encoded even when false or zero, so every tiny and small field
            // of the result is replaced with a new array.
            updateRecord.tinyBlock2 = encodeBool(updateInfo.flag2);
            updateRecord.smallBlock2 = encodeInt(updateInfo.value2);
            updateRecord.tinyBlock1 = encodeBool(updateInfo.flag1);
            updateRecord.smallBlock1 = encodeInt(updateInfo.value1);
            updateRecord.smallBlock2 = encodeInt(updateInfo.value2);
            // The cast keeps only the low 32 bits of value3; that is all the 4-byte field and
            // decodeLong can carry.
            updateRecord.smallBlock3 = encodeInt((int) updateInfo.value3);
            updateRecord.smallBlock4 = encodeInt(updateInfo.value4);
        }
        return updateRecord;
    }

    // Reads the fixed-size fields one after another from the buffer.
    public UpdateRecord fromBytes(byte[] bytes) {
        // A buffer shorter than the layout makes System.arraycopy throw IndexOutOfBoundsException.
        // The destination arrays come from UpdateRecord's constructor and must each be at least as
        // long as their slot.
        if (bytes == null) {
            return null;
        }
        UpdateRecord updateRecord = new UpdateRecord();
        // The field order is block1, block2 (half size), block3 to block8, block9 (half size), two
        // tiny blocks, then four small blocks. toBytes must use exactly the same order and sizes.
        int offset = 0;
        System.arraycopy(bytes, offset, updateRecord.block1, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block2, 0, UpdateRecord.halfBlockSize);
        offset += UpdateRecord.halfBlockSize;
        System.arraycopy(bytes, offset, updateRecord.block3, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block4, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block5, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block6, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block7, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block8, 0, UpdateRecord.blockSize);
        offset += UpdateRecord.blockSize;
        System.arraycopy(bytes, offset, updateRecord.block9, 0, UpdateRecord.halfBlockSize);
        offset += UpdateRecord.halfBlockSize;
        System.arraycopy(bytes, offset, updateRecord.tinyBlock1, 0, UpdateRecord.tinySize);
        offset += UpdateRecord.tinySize;
        System.arraycopy(bytes, offset, updateRecord.tinyBlock2, 0, UpdateRecord.tinySize);
        offset += UpdateRecord.tinySize;
        System.arraycopy(bytes, offset, updateRecord.smallBlock1, 0, UpdateRecord.smallBlockSize);
        offset += UpdateRecord.smallBlockSize;
        System.arraycopy(bytes, offset, updateRecord.smallBlock2, 0, UpdateRecord.smallBlockSize);
        offset += UpdateRecord.smallBlockSize;
        System.arraycopy(bytes, offset, updateRecord.smallBlock3, 0, UpdateRecord.smallBlockSize);
        // The last field sits one smallBlockSize after smallBlock3. The offset is computed inline
        // instead of advancing offset.
        System.arraycopy(bytes, offset + UpdateRecord.smallBlockSize, updateRecord.smallBlock4, 0, UpdateRecord.smallBlockSize);
        return updateRecord;
    }


    // Writes the fields at the same fixed offsets that fromBytes reads.
    public byte[] toBytes(UpdateRecord updateRecord) {
        if (updateRecord == null) {
            return null;
        }
        // The new buffer starts zeroed, so a field shorter than its slot is padded with zeros, and
        // toInfo strips those zeros again.
        byte[] bytes = new byte[UpdateRecord.recordSize];
        int offset = 0;
        // Each copy uses the field's own length but advances by the slot size, so every offset
        // stays fixed whatever the content length.
        System.arraycopy(updateRecord.block1, 0, bytes, offset, updateRecord.block1.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block2, 0, bytes, offset, updateRecord.block2.length);
        offset += UpdateRecord.halfBlockSize;
        System.arraycopy(updateRecord.block3, 0, bytes, offset, updateRecord.block3.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block4, 0, bytes, offset, updateRecord.block4.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block5, 0, bytes, offset, updateRecord.block5.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block6, 0, bytes, offset, updateRecord.block6.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block7, 0, bytes, offset, updateRecord.block7.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block8, 0, bytes, offset, updateRecord.block8.length);
        offset += UpdateRecord.blockSize;
        System.arraycopy(updateRecord.block9, 0, bytes, offset, updateRecord.block9.length);
        offset += UpdateRecord.halfBlockSize;
        System.arraycopy(updateRecord.tinyBlock1, 0, bytes, offset, updateRecord.tinyBlock1.length);
        offset += UpdateRecord.tinySize;
        System.arraycopy(updateRecord.tinyBlock2, 0, bytes, offset, updateRecord.tinyBlock2.length);
        offset += UpdateRecord.tinySize;
        System.arraycopy(updateRecord.smallBlock1, 0, bytes, offset, updateRecord.smallBlock1.length);
        offset += UpdateRecord.smallBlockSize;
        System.arraycopy(updateRecord.smallBlock2, 0, bytes, offset, updateRecord.smallBlock2.length);
        offset += UpdateRecord.smallBlockSize;
        System.arraycopy(updateRecord.smallBlock3, 0, bytes, offset, updateRecord.smallBlock3.length);
        System.arraycopy(updateRecord.smallBlock4, 0, bytes, offset + UpdateRecord.smallBlockSize, updateRecord.smallBlock4.length);
        return bytes;
    }

    /**
     * Each text block of the passed record is replaced by its zero-stripped copy, so the caller's
     * record is changed. The stripped bytes are then decoded as UTF-8, and a block that is null or
     * all zeros leaves its string unset. Any exception is logged and turns the whole result into
     * null; examples are a null record, or a null flag block reaching decodeBool.
     */
    public UpdateInfo toInfo(UpdateRecord updateRecord) {
        try {
            UpdateInfo updateInfo = new UpdateInfo();
            updateRecord.block1 = stripZeros(updateRecord.block1);
            if (updateRecord.block1 != null) {
                updateInfo.block1 = new String(updateRecord.block1, "utf-8");
            }
            updateRecord.block2 = stripZeros(updateRecord.block2);
            if (updateRecord.block2 != null) {
                updateInfo.block2 = new String(updateRecord.block2, "utf-8");
            }
            updateRecord.block3 = stripZeros(updateRecord.block3);
            if (updateRecord.block3 != null) {
                updateInfo.block3 = new String(updateRecord.block3, "utf-8");
            }
            updateRecord.block4 = stripZeros(updateRecord.block4);
            if (updateRecord.block4 != null) {
                updateInfo.block4 = new String(updateRecord.block4, "utf-8");
            }
            updateRecord.block5 = stripZeros(updateRecord.block5);
            if (updateRecord.block5 != null) {
                updateInfo.block5 = new String(updateRecord.block5, "utf-8");
            }
            updateRecord.block6 = stripZeros(updateRecord.block6);
            if (updateRecord.block6 != null) {
                updateInfo.block6 = new String(updateRecord.block6, "utf-8");
            }
            updateRecord.block7 = stripZeros(updateRecord.block7);
            if (updateRecord.block7 != null) {
                updateInfo.block7 = new String(updateRecord.block7, "utf-8");
            }
            updateRecord.block8 = stripZeros(updateRecord.block8);
            if (updateRecord.block8 != null) {
                updateInfo.block8 = new String(updateRecord.block8, "utf-8");
            }
            updateRecord.block9 = stripZeros(updateRecord.block9);
            if (updateRecord.block9 != null) {
                updateInfo.block9 = new String(updateRecord.block9, "utf-8");
            }
            updateInfo.flag1 = decodeBool(updateRecord.tinyBlock1);
            updateInfo.flag2 = decodeBool(updateRecord.tinyBlock2);
            updateInfo.value1 = decodeInt(updateRecord.smallBlock1);
            updateInfo.value2 = decodeInt(updateRecord.smallBlock2);
            updateInfo.value3 = decodeLong(updateRecord.smallBlock3);
            updateInfo.value4 = decodeInt(updateRecord.smallBlock4);
            return updateInfo;
        } catch (Exception e) {
            Log.d(UpdateConstants.tag, e.getMessage());
            return null;
        }
    }

}
