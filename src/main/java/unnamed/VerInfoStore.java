/*
 * Keeps a list of UpdateInfo values in a file of fixed 2068-byte records. The constructor opens
 * the file and reload runs readRecords to cut it into byte chunks, then parseRecords to decode
 * each chunk through PacketCodec into infos. Writing goes the other way: mergeData encodes a list
 * into one byte array and save overwrites the file with it, so mergeData must run before save.
 * Errors are logged rather than thrown, which can leave the lists empty or partly filled.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VerInfoStore {
    private String updateVerInfoPath;
    private String tag;
    private int recordCount;
    private ArrayList<byte[]> records;
    private byte[] data;
    private File file;
    private FileInputStream input;
    private FileOutputStream output;
    private PacketCodec converter;
    private ArrayList<UpdateInfo> infos;

    public VerInfoStore(String path) {
        this.updateVerInfoPath = "/data/data/autoupdate.com.myapplication/UpdateVerInfo.dat";
        this.tag = "SelfUpdate";
        this.recordCount = 0;
        this.records = new ArrayList<byte[]>();
        this.data = null;
        this.file = null;
        this.input = null;
        this.output = null;
        this.converter = null;
        this.infos = new ArrayList<UpdateInfo>();
        this.updateVerInfoPath = path;
        // The file is loaded before the constructor returns. If the file is missing, infos stays
        // empty.
        this.open();
    }

    private void parseRecords() {
        try {
            // Decoding is two steps per chunk: bytes to UpdateRecord, then UpdateRecord to
            // UpdateInfo. Any exception ends the whole loop, so later records are skipped while
            // those already added stay.
            for (int i = 0; i < this.records.size(); ++i) {
                UpdateRecord record = this.converter.fromBytes(this.records.get(i));
                UpdateInfo info = this.converter.toInfo(record);
                this.infos.add(info);
            }
        } catch (Exception e) {
            Log.d(UpdateConstants.tag, e.getMessage());
        }

    }

    /**
     * Splits the file into UpdateRecord.recordSize chunks (2068 bytes), one byte array per record.
     * The first read shorter than that ends the loop, so a trailing partial chunk is dropped. The
     * stream is closed and dropped afterwards, so reading again opens a fresh one in reload().
     */
    private void readRecords() {
        if(this.input != null) {
            try {
                while(true) {
                    int totalSize = 0;
                    // A new array is needed each pass because the array itself is stored in
                    // records.
                    byte[] size = new byte[UpdateRecord.recordSize];
                    // This reads up to 2068 bytes at offset 0. End of file returns -1, and any
                    // read shorter than a full record is treated as the end.
                    int curSize = this.input.read(size, totalSize, totalSize + UpdateRecord.recordSize);
                    if(curSize < UpdateRecord.recordSize) {
                        Log.d(UpdateConstants.tag, "limit length");
                        break;
                    }

                    if(curSize != UpdateRecord.recordSize) {
                        Log.d(UpdateConstants.tag, "error length");
                        break;
                    }

                    Log.d(UpdateConstants.tag, "add to verList");
                    this.records.add(size);
                }

                this.input.close();
                this.input = null;
            } catch (IOException e) {
                Log.d(UpdateConstants.tag, e.getMessage());
            }
        }
    }

    public void open() {
        this.converter = new PacketCodec();
        this.file = new File(this.updateVerInfoPath);
        if(this.file != null) {
            try {
                this.input = new FileInputStream(this.file);
                // input is already set, so reload reads from this stream instead of opening
                // another.
                this.reload();
            } catch (FileNotFoundException e) {
                Log.d(UpdateConstants.tag, e.getMessage());
            }
        }

    }

    /**
     * Appends each encoded record to data; null infos, packets or byte arrays are skipped. data is
     * reset first, so it holds only this list, as save overwrites the whole file. Example: two
     * 2068-byte records give 4136, the second copied at offset 2068. readRecords reads back in
     * 2068-byte chunks, so each encoding must be that long.
     */
    public void mergeData(ArrayList<UpdateInfo> infos) {
        this.data = null;
        if(infos != null) {
            for(int i = 0; i < infos.size(); ++i) {
                UpdateInfo info = infos.get(i);
                if(info != null) {
                    UpdateRecord record = this.converter.toPacket(info);
                    if(record != null) {
                        byte[] bytes = this.converter.toBytes(record);
                        if(bytes != null) {
                            if(this.data == null) {
                                this.data = bytes;
                            } else {
                                int oldLen = this.data.length;
                                byte[] newData = new byte[this.data.length + bytes.length];
                                System.arraycopy(this.data, 0, newData, 0, this.data.length);
                                System.arraycopy(bytes, 0, newData, oldLen, bytes.length);
                                this.data = newData;
                            }
                        }
                    }
                }
            }
        }

    }

    public void reload() {
        // Both lists are cleared first, so a reload replaces their contents instead of appending
        // to them.
        this.records.clear();
        this.infos.clear();
        // readRecords nulls input after reading, so each later reload opens a new stream. If the
        // file is missing, input stays null and readRecords does nothing.
        if(this.input == null) {
            try {
                this.input = new FileInputStream(this.file);
            } catch (FileNotFoundException e) {
                Log.d(UpdateConstants.tag, e.getMessage());
            }
        }
        this.readRecords();
        this.parseRecords();
    }

    /**
     * Returns the internal list itself, so its contents change on the next reload.
     */
    public ArrayList<UpdateInfo> getInfos() {
        return this.infos;
    }

    public void save() {
        // Null or empty data writes nothing. An empty list passed to mergeData therefore leaves
        // the existing file unchanged rather than emptying it.
        if(this.data != null && this.data.length > 0) {
            try {
                // Opening without append truncates the file, so afterwards it holds exactly data.
                this.output = new FileOutputStream(this.file);
                this.output.write(this.data);
                this.output.flush();
            } catch (IOException e) {
                Log.d(UpdateConstants.tag, e.getMessage());
            } finally {
                // The stream is closed in finally so it is released even when the write fails.
                if(this.output != null) {
                    try {
                        this.output.close();
                    } catch (IOException e) {
                        Log.d(UpdateConstants.tag, e.getMessage());
                    }
                }
            }
        }

    }
}
