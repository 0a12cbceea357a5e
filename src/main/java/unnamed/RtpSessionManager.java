/*
 * Runs RTP session setup and packet sending on the shared HandlerThread, so callers on other
 * threads never use the sockets directly. The constructor wraps that thread's looper in an
 * RtpHandler. start posts message 0, which builds an InitSession, and each sendData enqueues a
 * buffer in SendDataQueue and posts message 1, which takes one buffer, converts it and sends it.
 * One looper handles both, so messages run one at a time in posting order, and data posted after
 * start is handled only once the session exists. stop skips the queue and closes the session on
 * the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.utils.Logger;

public class RtpSessionManager {
    private RtpHandler rtpHandler;
    private HandlerThread ht;
    private boolean enable = true;

    public RtpSessionManager(SessionConfig config) {
        // All managers share this one thread, so all their handlers run serially.
        ht = HandlerThreadHolder.thread;
        rtpHandler = new RtpHandler(ht.getLooper(), config);
    }

    public void stop() {
        if (rtpHandler != null) {
            rtpHandler.stopSession();
        }
    }

    public void sendData(byte[] data) {
        if (DebugConfig.enabled) {
            Logger.d("RtpSessionManager"," Communication sendData  data.length = "+((data!=null) ? data.length: "0")
                    +" data[] = "+H264NalUtils.hexDump(data, 0));
        }
        // Null or empty buffers are dropped here, so message 1 is posted only with a matching
        // queued item.
        if (rtpHandler != null && data != null && data.length > 0) {
            if (DebugConfig.enabled) {
                Logger.d("RtpSessionManager"," Communication sendData  rtpHandler!=null && data!=null && data.length>0");
            }
            // Enqueueing precedes the post so the take in handleMessage finds this buffer; one
            // message per item keeps puts and takes paired.
            SendDataQueue.put(data);
            rtpHandler.sendEmptyMessage(1);
        }
    }

    public void start() {
        if (rtpHandler != null) {
            // If sendData ran before this, its message 1 is queued ahead of message 0 and is
            // handled while initSession is null, so that buffer is taken and dropped.
            rtpHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Static, so it holds no reference to the outer manager; it keeps the config so the session
     * can be built later on the looper thread.
     */
    static class RtpHandler extends Handler {
        public SessionConfig config;
        /**
         * Set by handleMessage on the looper thread, but stopSession reads it on whichever thread
         * calls stop.
         */
        public InitSession initSession;

        public RtpHandler(Looper looper, SessionConfig config) {
            super(looper);
            this.config = config;
        }

        public void stopSession() {
            if (initSession != null) {
                initSession.close();
            }
        }

        public void sendDataWithRtp(byte[] data) {
            if (DebugConfig.enabled) {
                Logger.d("RtpSessionManager"," Communication sendDataWithRtp  data.length = "+((data!=null) ? data.length: "0")
                        +" data[] = "+H264NalUtils.hexDump(data, 0));
            }
            if (initSession != null) {
                if (DebugConfig.enabled) {
                    Logger.d("RtpSessionManager","Communication sendDataWithRtp initSession.rtpSession.seqNum = "+initSession.rtpSession.getSeqNum());
                }
                if (data != null) {
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager","Communication sendDataWithRtp data != null");
                    }
                    // t1 to t14 measures conversion plus sending and t2 to t3 the send alone; both
                    // values are only logged.
                    long t1 = System.currentTimeMillis();
                    byte[] newData = H264NalUtils.convertToNal(H264NalUtils.convertNalWithRtpSession(initSession.rtpSession, data));
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager"," Communication sendDataWithRtp newData.length = "+((newData!=null) ? newData.length: "0")
                                +" newData[] = "+H264NalUtils.hexDump(newData, 0));
                    }
                    if (newData != null) {
                        if (DebugConfig.enabled) {
                            Logger.d("RtpSessionManager","Communication sendDataWithRtp newData != null");
                        }
                        if (DebugConfig.enabled) {
                            Logger.d("RtpSessionManager","Communication sendDataWithRtp single package");
                        }
                        if (newData.length > 0) {
                            long t2 = System.currentTimeMillis();
                            if (DebugConfig.enabled) {
                                Logger.d("RtpSessionManager","Communication sendDataWithRtp ControlConfig.isPackStart = "+ RenderFlags.enabled);
                            }
                            // Packets are converted even when RenderFlags.enabled is false, but
                            // they are sent only when it is true.
                            if (RenderFlags.enabled) {
                                initSession.rtpSession.sendPacket(newData);
                            }
                            long t3 = System.currentTimeMillis();
                            if (DebugConfig.enabled) {
                                Logger.d("RtpSessionManager","Communication sendDataWithRtp 发送用时："+(t3 - t2));
                            }
                        }
                    } else {
                        if(DebugConfig.enabled){
                            Logger.d("RtpSessionManager","Communication sendDataWithRtp newData == null");
                        }
                    }
                    long t14 = System.currentTimeMillis();
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager","Communication sendDataWithRtp 转换+发送用时："+(t14 - t1));
                    }
                } else {
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager","Communication sendDataWithRtp data == null");
                    }
                }
            } else {
                if(DebugConfig.enabled){
                    Logger.d("RtpSessionManager","Communication sendDataWithRtp initSession == null");
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager.xyz", "MSG_ID_OPEN");
                    }
                    try {
                        // Socket binding happens here on the handler thread; a bind failure is
                        // handled inside InitSession, and any exception that escapes is reported
                        // and leaves initSession unchanged.
                        initSession = new InitSession(this.config);

                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                        if (DebugConfig.enabled) {
                            Logger.d("RtpSessionManager.xyz", "RTP发送数据异常:" + e);
                        }
                    }
                    break;
                case 1:
                    if (DebugConfig.enabled) {
                        Logger.d("RtpSessionManager"," Communication RtpHandler::handleMessage  MSG_ID_SEND");
                    }
                    // Takes exactly one queued buffer for this message.
                    sendDataWithRtp(SendDataQueue.take());
                    break;
            }
        }
    }
}
