/*
 * Extracts the SPS and PPS parameter sets from H.264 Annex B encoder output and adds them, with
 * start codes removed, to an RtpSession. convertNalWithRtpSession searches each buffer with
 * indexOfSequence until both sets are found, caches them in static fields shared by every caller,
 * and returns null for those buffers. After that, buffers are returned unchanged, and the cached
 * sets are added to the session again whenever its sequence number is 0 and RenderFlags.enabled is
 * set. hexDump only formats bytes for debug logs.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class H264NalUtils {
    private static final byte[] START_CODE = { 0, 0, 0, 1 };

    // sps,pps
    private static final byte[] SPS_PREFIX_A = { 0, 0, 0, 1, 39 };
    /**
     * The A and B prefixes differ only in the NAL header byte; their low five bits give type 7 for
     * SPS and 8 for PPS. A is searched first and B only if A is not found.
     */
    private static final byte[] SPS_PREFIX_B = { 0, 0, 0, 1, 103 };
    private static final byte[] PPS_PREFIX_A = { 0, 0, 0, 1, 40 };
    private static final byte[] PPS_PREFIX_B = { 0, 0, 0, 1, 104 };
    /**
     * These are cached with their 4-byte start codes and stay null until a single buffer contains
     * both sets.
     */
    private static byte[] spsNal;
    private static byte[] ppsNal;

    /**
     * Returns the first index where sequence occurs in array, or -1 for null, empty or shorter
     * input. For example, {5,0,0,0,1,103} searched for SPS_PREFIX_B gives 1. The outer bound keeps
     * array[i + j] in range.
     */
    private static int indexOfSequence(byte[] array, byte[] sequence) {
        int i, j;
        if (array == null || sequence == null || array.length == 0 || sequence.length == 0){
            return -1;
        }
        if (array.length < sequence.length) {
            return -1;
        }
        for (i = 0; i < array.length - sequence.length + 1; i++) {
            if (array[i] == sequence[0]) {
                for (j = 1; j < sequence.length; j++) {
                    if (array[i + j] != sequence[j]) {
                        break;
                    }
                }
                // j reaches sequence.length only when the inner loop did not break, that is, when
                // every byte matched.
                if (j == sequence.length) {
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * Formats the bytes from start up to index 19 as comma-led two-digit hex; the cap is the first
     * 20 bytes, not 20 bytes from start. For example, {0,0,0,1,103} gives ",00,00,00,01,67", and a
     * start past the cap gives an empty string.
     */
    public static String hexDump(byte[] buf, int start) {
        StringBuffer sb = new StringBuffer();
        if(buf == null || buf.length <= 0 ){
            return "0......0";
        }
        int length = buf.length;
        if (length > 20) {
            length = 20;
        }
        for (int i = start; i < length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, so each value has at most two hex
            // digits.
            String s = Integer.toHexString(buf[i] & 0xFF);
            if (s.length() < 2) {
                s = "0" + s;
            }
            sb.append(",").append(s);
        }

        return sb.toString();
    }

    public static byte[] convertNalWithRtpSession(RtpSession rtpSession, byte[] nal) {
        if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession rtpSession = " +( rtpSession != null ?rtpSession.toString():"null") + "nal.length = " + (nal != null?nal.length : "0") + " nal[] = " + hexDump(nal,0));

        byte[] result = null;
        if (spsNal == null || ppsNal == null) {
            int spsIndex, ppsIndex;
            spsIndex = indexOfSequence(nal, SPS_PREFIX_A);
            ppsIndex = indexOfSequence(nal, PPS_PREFIX_A);
            if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication 1 convertNalWithRtpSession spsIndex = " + spsIndex + " ppsIndex = " + ppsIndex);
            if (spsIndex < 0) {
                spsIndex = indexOfSequence(nal, SPS_PREFIX_B);
            }
            if (ppsIndex < 0) {
                ppsIndex = indexOfSequence(nal, PPS_PREFIX_B);
            }
            if (spsIndex >= 0 && ppsIndex >= 0) {
                if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession find sps or pps");
                // This needs SPS to come before PPS and PPS to run to the end of the buffer. For
                // example, a 30-byte buffer with SPS at 0 and PPS at 18 gives an 18-byte SPS and a
                // 12-byte PPS.
                int spsLength = ppsIndex - spsIndex;
                int ppsLength = nal.length - ppsIndex;
                spsNal = new byte[spsLength];
                ppsNal = new byte[ppsLength];

                if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication 2 convertNalWithRtpSession spsIndex = " + spsIndex + " ppsIndex = " + ppsIndex);
                System.arraycopy(nal, spsIndex, spsNal, 0, spsLength);
                System.arraycopy(nal, ppsIndex, ppsNal, 0, ppsLength);
                if (null != rtpSession) {
                    if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication 2 convertNalWithRtpSession ControlConfig.isPackStart  = "+RenderFlags.enabled);
                    // The sets reach the session only when RenderFlags.enabled is set, but they
                    // are cached either way, so later calls take the else branch.
                    if(RenderFlags.enabled){
                        rtpSession.addNalUnit(convertToNal(spsNal));
                        rtpSession.addNalUnit(convertToNal(ppsNal));
                    }
                }

                if (DebugConfig.debug) {
                    Logger.d("H264NalUtils", "Communication 1 convertNalWithRtpSession mSpsNal[] = " + hexDump(spsNal, 0));
                    Logger.d("H264NalUtils", "Communication 1 convertNalWithRtpSession mPpsNal[] = " + hexDump(ppsNal, 0));
                }
            } else {
                if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession can't find sps or pps !!!");
                // Left null, so the next call searches its buffer again.
                spsNal = null;
                ppsNal = null;
                return result;
            }
            // The buffer that held the sets is not returned, even when the sets were found.
            return result;
        } else {
            if (DebugConfig.debug) {
                Logger.d("H264NalUtils", "Communication 2 convertNalWithRtpSession mSpsNal[] = " + hexDump(spsNal, 0));
                Logger.d("H264NalUtils", "Communication 2 convertNalWithRtpSession mPpsNal[] = " + hexDump(ppsNal, 0));
            }
            if (rtpSession != null) {
                if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession ControlConfig.isPackStart = " + RenderFlags.enabled + " seqNum = " + rtpSession.getSeqNum());
                // The cached sets are added only while the session's sequence number is 0; the
                // buffer itself is returned either way.
                if(RenderFlags.enabled && rtpSession.getSeqNum() == 0){
                    if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession ControlConfig.isPackStart && rtpSession.getSeqNum() == 0");
                    rtpSession.addNalUnit(convertToNal(spsNal));
                    rtpSession.addNalUnit(convertToNal(ppsNal));
                }
                return nal;
            } else {
                if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertNalWithRtpSession rtpSession == null");
                return nal;
            }
        }
    }

    /**
     * Drops the 4-byte start code; for example, a 12-byte PPS becomes 8 bytes that begin with its
     * header byte. Input must be at least 4 bytes long, and null returns null.
     */
    public static byte[] convertToNal(byte[] nal) {
        if (DebugConfig.debug)Logger.d("H264NalUtils", "Communication convertToNal nal.length = " + (nal != null?nal.length:"0") + " nal[] = " + hexDump(nal,0));

        byte[] newNal = null;
        //去掉起始码头字节
        if (nal != null) {
            long t0 = System.currentTimeMillis();
            int removeCount = START_CODE.length;
            int newNalLength = nal.length - removeCount;
            newNal = new byte[newNalLength];
            System.arraycopy(nal, removeCount, newNal, 0, newNalLength);
            long t1 = System.currentTimeMillis();
            if (DebugConfig.debug) {
                Logger.d("H264NalUtils", "Communication convertToNal arraycopy转换用时：" + (t1 - t0));
                Logger.d("H264NalUtils", "Communication convertToNal newNal[] = " + hexDump(newNal, 0));
            }
        }else{
            if (DebugConfig.debug) {
                Logger.d("H264NalUtils", "Communication convertToNal newNal[] = null");
            }
        }

        return newNal;
    }

}
