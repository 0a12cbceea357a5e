/*
 * Supplies album, artist, duration, title and cover art for one audio file. parseID3Info first
 * looks up static caches keyed by file path, which are shared by every instance; on a miss it
 * reads the media-scan database, reinterprets Latin-1-only strings as GBK bytes, blanks text
 * judged garbled, and stores the result back in the caches. The title always comes from the file
 * name, not from a tag. Artwork bytes come from the cache or from setArtworkByOut and are decoded
 * only when getID3ArtWork is called, shrunk by a whole-number sample factor toward the target
 * size.
 */
package com.beltenor.proxy.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.provider.MediaStore.Audio.AudioColumns;
import android.text.TextUtils;
import android.util.Log;

import com.beltenor.proxy.media.scan.CoagentMediaScanManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ExceptionReporter;

public class ID3Util {

    private static final String TAG = "MusicManager_ID3Util";
    /**
     * Joins cached album, artist and duration into one string; parseID3Info splits on it with
     * limit -1 so that empty trailing fields survive.
     */
    private static final String CACHE_SEP = "\u001F";
    private String mArtist;
    private String mAlbum;
    private String mPath;
    private long mDuration;
    private byte[] buff;
    private Bitmap mArtWork;
    private Context context;
    /**
     * caceInfo maps a path to its joined tag string, caceBitmapInfo maps the same path to artwork
     * bytes, and caceInfoPath lists the paths with the newest at index 0 and drives eviction.
     */
    public static HashMap<String, String> caceInfo = new HashMap<String, String>();
    public static HashMap<String, byte[]> caceBitmapInfo = new HashMap<String, byte[]>();
    public static List<String> caceInfoPath = new ArrayList<String>();

    /**
     * Default target size for artwork decoding, starting at 460 by 460 and changed through
     * setScaleWH.
     */
    int BW;
    int BH;

    public ID3Util(Context context) {
        this.mPath = "";
        this.buff = null;
        BW = 460;
        BH = 460;
        this.context = context;
    }

    /**
     * Returns the last path segment with its extension, for example "/music/a/song.mp3" gives
     * "song.mp3"; null or empty input gives "".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        return file.getName().toString();
    }

    private byte[] getID3Buff() {
        return this.buff;
    }

    /**
     * True when the text survives a Latin-1 encode and decode unchanged, meaning every character
     * lies in that range; "abc" passes, but text with a CJK character fails because the encoder
     * replaces it. Null or empty input gives false.
     */
    private boolean isISO8859(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        boolean ret = false;
        try {
            final String roundTrip = new String(text.getBytes("ISO-8859-1"), "ISO-8859-1");
            if (text.equals(roundTrip)) {
                ret = true;
            }
        } catch (UnsupportedEncodingException e) {
            ExceptionReporter.report(e);
            ret = false;
        }
        return ret;
    }

    /**
     * Removes whitespace and then Unicode punctuation, and reports garbled text as soon as one
     * remaining character is neither a letter, a digit nor in the U+4E00 to U+9FA5 range; for
     * example a music-note symbol makes it true. Null, empty and any exception give false.
     */
    public static boolean isMessyCode(String strName) {
        if (TextUtils.isEmpty(strName)) {
            return false;
        }
        try {
            Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
            Matcher m = p.matcher(strName);
            String after = m.replaceAll("");
            String temp = after.replaceAll("\\p{P}", "");
            char[] ch = temp.trim().toCharArray();
            int length = (ch != null) ? ch.length : 0;
            for (int i = 0; i < length; i++) {
                char c = ch[i];
                if (!Character.isLetterOrDigit(c)) {
                    String charText = "" + ch[i];
                    if (!charText.matches("[\u4e00-\u9fa5]+")) {
                        Log.d("ID3Util", "isMessyCode, strName is " + strName);
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Log.d("ID3Util", "isMessyCode, strName is " + strName);
            ExceptionReporter.report(e);

        }
        return false;
    }

    private void setArtwork(byte[] artwork) {
        this.buff = artwork;
    }

    /**
     * A pure-ASCII value comes through the GBK reinterpretation unchanged, and a value already
     * converted by parseID3Info usually contains non-Latin-1 characters, so it is not converted
     * twice. Null stays null, since both checks return false for it.
     */
    private void setID3Album(String album) {
        if (this.isISO8859(album)) {
            try {
                album = new String(album.getBytes("ISO-8859-1"), "GBK");
            } catch (UnsupportedEncodingException e) {
                ExceptionReporter.report(e);
            }
        }
        if (isMessyCode(album)) {
            album = "";
        }
        this.mAlbum = album;
    }

    private void setID3Artist(String artist) {
        if (this.isISO8859(artist)) {
            try {
                artist = new String(artist.getBytes("ISO-8859-1"), "GBK");
            } catch (UnsupportedEncodingException e) {
                ExceptionReporter.report(e);
            }
        }
        if (isMessyCode(artist)) {
            artist = "";
        }
        this.mArtist = artist;
    }

    /**
     * Empty or null input resets the duration to 0, but an unparsable number keeps the previous
     * value. The value comes from the media database's duration column, which is in milliseconds.
     */
    private void setID3Duration(String duration) {
        if (!TextUtils.isEmpty(duration)) {
            try {
                this.mDuration = Long.parseLong(duration);
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } else {
            this.mDuration = 0;
        }
    }

    private void setPath(String filePath) {
        this.mPath = filePath;
    }

    public String getID3Album() {
        return this.mAlbum;
    }

    public Bitmap getID3ArtWork() {
        return this.getID3ArtWork(BW, BH);
    }

    /**
     * The first decode only reads the image size; the real decode then uses inSampleSize equal to
     * the larger side divided by the matching target. For a 1200x900 image and a 460 target this
     * gives 1200/460 = 2 in integer division, so the result is 600x450. Images that already fit
     * are decoded at full size. The result replaces the previously decoded bitmap.
     */
    public Bitmap getID3ArtWork(int picWidth, int picHeight) {
        Log.d(TAG, "ID3Util:getID3ArtWork():" + buff);
        if (buff != null) {
            final byte[] mybuff = this.getID3Buff();
            Log.d(TAG, "ID3Util:getID3ArtWork():----size:" + mybuff.length);
            if ((mybuff != null) && (mybuff.length > 0)) {
                final Options opts = new Options();
                opts.inJustDecodeBounds = true;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                this.mArtWork = BitmapFactory.decodeByteArray(mybuff, 0, mybuff.length, opts);
                opts.inJustDecodeBounds = false;
                int be = 0;
                if ((opts.outHeight > picHeight)
                        || (opts.outWidth > picWidth))
                {
                    if (opts.outHeight > opts.outWidth) {
                        be = Math.round(opts.outHeight
                                / picHeight);
                        opts.inSampleSize = be;
                        this.mArtWork = BitmapFactory.decodeByteArray(mybuff,
                                0, mybuff.length, opts);

                    } else {
                        be = Math.round(opts.outWidth / picWidth);
                        opts.inSampleSize = be;
                        this.mArtWork = BitmapFactory.decodeByteArray(mybuff,
                                0, mybuff.length, opts);

                    }

                } else {
                    this.mArtWork = BitmapFactory.decodeByteArray(mybuff, 0,
                            mybuff.length, opts);

                }

                if (this.mArtWork == null) {
                    Log.d("ID3Util", "artWork == null");
                }
            }
        } else {
            this.mArtWork = null;
        }
        return this.mArtWork;
    }

    public String getID3Artist() {
        // A null artist, or the literal text "null" that the cache can hold, is replaced by a
        // fixed placeholder string.
        if (mArtist != null && !"null".equals(mArtist)) {
            return this.mArtist;
        } else {
            return "未知";
        }

    }

    public long getID3Duration() {
        return this.mDuration;
    }

    public String getID3Title() {
        Log.d(TAG, "getID3Title--filePath:" + mPath);
        return getFileName(this.mPath);
    }

    public byte[] getScaleData(int info1, int info2) {
        return null;
    }

    /**
     * The extension is taken from the last dot, case-insensitively, so "/x/Song.APE" gives ".ape"
     * and true; a path with no dot is compared whole and never matches.
     */
    public boolean isVlcDecode(String filePath) {
        filePath = filePath.toLowerCase();
        final String fileType = filePath.substring(Math.max(filePath.lastIndexOf("."), 0));
        boolean isVlc = false;

        if (fileType.equals(".au") || fileType.equals(".mmf")
                || fileType.equals(".ogg") || fileType.equals(".mka")
                || fileType.equals(".aiff") || fileType.equals(".ape"))
        {
            isVlc = true;
        }
        return isVlc;
    }

    /**
     * Returns true on a cache hit, or when the database row has a non-empty title; a missing file,
     * an empty path or an empty title gives false.
     */
    public boolean parseID3Info(String filePath) {
        Log.i(TAG, "parseID3Info: " + filePath);
        boolean info = false;

        if (!TextUtils.isEmpty(filePath) && (new File(filePath).exists())) {
            this.setPath(filePath);
            Log.d(TAG, "--filePath:" + filePath);

            final String checkInfoCace = caceInfo.get(filePath);
            Log.d(TAG, "parseID3Info: checkInfoCace:" + checkInfoCace);

            // A cached entry holds album, artist and duration joined by CACHE_SEP. All three and
            // the stored artwork are restored from it.
            if (!"".equals(checkInfoCace) && (checkInfoCace != null)) {
                // With limit -1, an entry such as album, artist and an empty duration still splits
                // into three fields, and the empty duration then resets to 0. An entry with too
                // few fields throws, is reported, and falls through to the database read.
                String[] cachedFields = checkInfoCace.split(CACHE_SEP, -1);
                try {
                    setID3Album(cachedFields[0]);
                    setID3Artist(cachedFields[1]);
                    setID3Duration(cachedFields[2]);
                    setArtwork(caceBitmapInfo.get(filePath));
                    return true;
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
            }
            // Cache miss or unusable cache entry: read the tags from the media database
            Log.d(TAG,
                    "parseID3Info ------------ start get ID3Info from DB :------------");
            // The column reads that follow run on the cursor's current row without moving it, so
            // the cursor returned here must already be positioned on the matching row.
            Cursor cursor = CoagentMediaScanManager
                    .getMediaScanManager(context)
                    .getID3CursorByPath(filePath);
            String album = null;
            String artist = null;
            String title = null;
            String duration = null;
            if (cursor != null) {
                album = cursor.getString(cursor
                        .getColumnIndexOrThrow(AudioColumns.ALBUM));

                artist = cursor.getString(cursor
                        .getColumnIndexOrThrow(AudioColumns.ARTIST));

                title = cursor.getString(cursor
                        .getColumnIndexOrThrow(AudioColumns.TITLE));

                duration = cursor.getString(cursor
                        .getColumnIndexOrThrow(AudioColumns.DURATION));

                cursor.close();
                cursor = null;

                Log.i(TAG, "parseID3Info from DB : album:" + album
                        + ",artist:" + artist
                        + ",title:" + title
                        + ",duration:" + duration);
            }

            // Without a title nothing is stored or cached, even when album or artist were found.
            if (!TextUtils.isEmpty(title)) {
                try {
                    if (isISO8859(title)) {
                        title = new String(title.getBytes("ISO-8859-1"),
                                "GBK");
                    }
                    if (isISO8859(album)) {
                        album = new String(album.getBytes("ISO-8859-1"),
                                "GBK");
                    }
                    setID3Album(album);
                    if (isISO8859(artist)) {
                        artist = new String(artist.getBytes("ISO-8859-1"),
                                "GBK");
                    }
                    setID3Artist(artist);
                    if (isISO8859(duration)) {
                        duration = new String(
                                duration.getBytes("ISO-8859-1"), "GBK");
                    }
                    setID3Duration(duration);
                    // The database gives no artwork, so any bytes left from an earlier file are
                    // cleared.
                    setArtwork(null);

                    // With more than five entries the path at index 5 of the newest-first list is
                    // evicted from all three caches before the new one is added, so the caches
                    // stay at six entries at most.
                    if (caceInfo.size() > 5) {
                        final String name = caceInfoPath.get(5);
                        caceInfo.remove(name);
                        caceBitmapInfo.remove(name);
                        caceInfoPath.remove(5);
                        Log.d(TAG,
                                "parseID3Info: caceInfo.size() > 5");
                    }
                    Log.d(TAG, "parseID3Info: save filePath:" + filePath
                            + ",album:" + album + ",artist:" + artist
                            + ",duration:" + duration);
                    // A null album is stored as "", but a null artist is concatenated as the text
                    // "null", which getID3Artist later turns into the placeholder after a cache
                    // hit.
                    caceInfo.put(filePath, (album == null ? "" : album) + CACHE_SEP + artist
                            + CACHE_SEP + (duration == null ? "" : duration));
                    // A null artwork entry means that a later cache hit for this path also clears
                    // the artwork.
                    caceBitmapInfo.put(filePath, null);
                    caceInfoPath.add(0, filePath);

                    info = true;
                } catch (UnsupportedEncodingException e) {
                    info = false;
                    ExceptionReporter.report(e);
                }
            }
        }
        return info;
    }

    /**
     * Stores bytes supplied by the caller; they are decoded on the next getID3ArtWork call.
     */
    public void setArtworkByOut(byte[] artwork) {
        setArtwork(artwork);
    }

    public void setParseBitMap(boolean parseBitMap) {
    }

    public void setPathByOut(String filePath) {
        setPath(filePath);
    }

    /**
     * Changes the target size used by the no-argument getID3ArtWork.
     */
    public void setScaleWH(int width, int height) {
        this.BW = width;
        this.BH = height;
    }

}
