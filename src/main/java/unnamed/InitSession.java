/*
 * Opens an RTP session over two UDP sockets and starts sending on it when a start request arrives
 * over the heartbeat connection. The constructor binds both sockets, builds the session into the
 * static rtpSession, adds the configured peer and registers this object with CallbackRegistry and
 * HeartBeatManager. onStartSendPackage then calls startSend on whatever session the static field
 * holds, and close closes it.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class InitSession implements CallbackHolder.SendListener, PacketSink {
    /**
     * Static, so every instance and onStartSendPackage see the session from the latest initSession
     * call; a failed bind sets it to null.
     */
    public static RtpSession rtpSession;

    @Override
    public int getPayloadType(int index) {
        // Returns the same payload type for every index.
        return 1;
    }

    @Override
    public void onPackets(int type, RtpPeer[] peers) {

    }

    public InitSession(SessionConfig config) {

        initSession(config);
    }

    public void initSession(SessionConfig config) {
        DatagramSocket rtpSocket = null;
        DatagramSocket rtcpSocket = null;
        try {
            // Created unbound so address reuse can be enabled before bind; rtpSocket binds getPort
            // and rtcpSocket binds getLocalPort, 9026 and 1028 by default.
            rtpSocket = new DatagramSocket((SocketAddress) null);
            rtpSocket.setReuseAddress(true);
            rtpSocket.bind(new InetSocketAddress(config.getPort()));
            rtcpSocket = new DatagramSocket((SocketAddress) null);
            rtcpSocket.setReuseAddress(true);
            rtcpSocket.bind(new InetSocketAddress(config.getLocalPort()));
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.d("InitSession.xyz", "发送创建会话异常抛出:" + e.toString());
            }
            // Closes whichever socket was already opened; for example, when the second bind fails,
            // the first socket is released here.
            if (rtpSocket != null) {
                rtpSocket.close();
            }
            if (rtcpSocket != null) {
                rtcpSocket.close();
            }
            rtpSession = null;
            // Still the heartbeat's listener: without a session a start is answered as failed.
            HeartBeatManager.setListener(this);
            return;
        }
        rtpSession = new RtpSession(rtpSocket, rtcpSocket);
        if (rtpSession != null) {
            if (DebugConfig.enabled) {
                Logger.d("InitSession.xyz", "RTPSession rtpSession != null");
            }
            rtpSession.init(this, null, null);
            RtpPeer rtpPeer = new RtpPeer(config.getAddress(), config.getPort(), config.getLocalPort());
            rtpSession.addPeer(rtpPeer);
            // These registrations take effect only if CallbackRegistry.manager is set and a
            // heartbeat server is already running; otherwise each call is dropped without error.
            CallbackRegistry.setListener(this);
            HeartBeatManager.setListener(this);
        } else {
            if (DebugConfig.enabled) {
                Logger.d("InitSession", "RTPSession rtpSession == null");
            }
        }
    }

    @Override
    public void onDataReceived(FrameBuffer frameBuffer, RtpPeer rtpPeer) {
        // Decoded with the platform default charset and used only for the debug log.
        String reciveData = new String(frameBuffer.assemble());
        if (DebugConfig.enabled) {
            Logger.d("InitSession", "接收到数据: " + reciveData + " , 参与者CNAME： " + rtpPeer.getCname() + "同步源标识符(" + rtpPeer.getSsrc() + ")");
        }
    }

    @Override
    public boolean onStartSendPackage() {
        if (DebugConfig.enabled) {
            Logger.d("InitSession", "onStartSendPackage");
        }
        boolean isAlive = false;
        if (rtpSession != null) {
            if (DebugConfig.enabled) {
                Logger.d("InitSession", "onStartSendPackage rtpSession!=null");
            }
            // A true return makes the heartbeat server post 6 then 2; false, when no session
            // exists, makes it post 5.
            rtpSession.startSend(0);
            isAlive = true;
        }
        return isAlive;
    }

    public void close() {
        if (rtpSession != null) {
            rtpSession.close();
        }
    }
}
