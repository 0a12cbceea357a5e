package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.extscreen.dto.PresentationConfig;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.engine.EngineUpCalls;
import standin.engine.ShadowMapSurfaceView;
import standin.engine.ShadowMultiScreenNative;
import standin.host.ShadowHardwareEncoder;

/**
 * The engine's ask for a video-stream screen starts the projection heartbeat (TCP 1028): the car keeps
 * the phone's link alive and answers its 301 frames, which start and stop the RTP stream of what the engine draws.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionStreamTest {
    private FileChannel lockFile;
    private FileLock portLock;

    /** Port 1028 is fixed: test JVMs on this machine take turns. */
    @Before
    public void lockPort() throws Exception {
        lockFile = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "projection-1028.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        portLock = lockFile.lock();
        newStreamProcess();
    }

    @After
    public void tearDown() throws Exception {
        MultiScreenManager.getInstance().stopRenderScreenById(1007);
        HeartBeatManager.stop();
        InitSession.rtpSession = null;
        RenderFlags.enabled = false;
        System.clearProperty("projection.peer.address");
        newStreamProcess();
        portLock.release();
        lockFile.close();
    }

    @Test
    public void phoneReadsHeartbeatAndAnswersAndIts301FrameStartsTheEngineFramesOverRtp() throws Exception {
        askForStreamScreen(1);

        Socket phone = connect();
        InputStream in = phone.getInputStream();
        OutputStream out = phone.getOutputStream();
        assertEquals(303, readFrame(in, 4000)[0]); // a heartbeat within the keep-alive period (3 s)
        out.write(frame(301, 0));
        out.flush();
        readVideoAnswer(in, 0);
        InitSession.rtpSession.rtpSocket.setSoTimeout(3000);
        assertTrue(ShadowMapSurfaceView.renderFrame(1007));
        assertTrue(ShadowMapSurfaceView.renderFrame(1007));

        byte[] sps = ShadowHardwareEncoder.SPS;
        byte[] pps = ShadowHardwareEncoder.PPS;
        assertArrayEquals(Arrays.copyOfRange(sps, 4, sps.length), receiveNalUnit());
        assertArrayEquals(Arrays.copyOfRange(pps, 4, pps.length), receiveNalUnit());
        assertEquals(0x65, receiveNalUnit()[0]);
        assertEquals(0x41, receiveNalUnit()[0]);

        out.write(frame(301, 1));
        out.flush();
        readVideoAnswer(in, 1);
        assertFalse(RenderFlags.enabled);
        phone.close();
    }

    @Test
    public void framesJoinedOrSplitOnTheWayAreEachAnswered() throws Exception {
        askForStreamScreen(1);
        Socket phone = connect();
        OutputStream out = phone.getOutputStream();

        // a heartbeat and the start in one segment
        byte[] joined = Arrays.copyOf(frame(303, 0), 48);
        System.arraycopy(frame(301, 0), 0, joined, 24, 24);
        out.write(joined);
        out.flush();
        readVideoAnswer(phone.getInputStream(), 0);
        // the stop in two segments
        out.write(frame(301, 1), 0, 10);
        out.flush();
        Thread.sleep(200);
        out.write(frame(301, 1), 10, 14);
        out.flush();
        readVideoAnswer(phone.getInputStream(), 1);
        phone.close();
    }

    /** The engine drops its video-stream screen while the phone is linked: the phone is told the stream stops. */
    @Test
    public void droppingTheStreamScreenTellsThePhoneTheStreamStops() throws Exception {
        askForStreamScreen(1);
        Socket phone = connect();
        InputStream in = phone.getInputStream();
        assertEquals(303, readFrame(in, 4000)[0]);
        MultiScreenManager.getInstance().stopRenderScreenById(1007);
        readVideoAnswer(in, 1);
        phone.close();
    }

    /** The engine starts its video-stream screen (and draws a first frame), stops it and starts it again (10116 broadcasts): it streams again. */
    @Test
    public void streamScreenStoppedAndStartedAgainByTheEngineStreamsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> map = ProtocolActionTestSupport.openMapScreen(app); // requests wait for the HMI
        askForStreamScreen(0);
        int[] startStopStart = {0, 1, 0};
        boolean[] streams = new boolean[3];
        for (int i = 0; i < 3; i++) {
            app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10116)
                    .putExtra("EXTSCREEN_OPERATE_TYPE", startStopStart[i]).putExtra("EXTSCREEN_WINDOW_INFO", 1007)
                    .putExtra("EXTSCREEN_MODE_INFO", 0));
            shadowOf(Looper.getMainLooper()).idle();
            streams[i] = ShadowMapSurfaceView.renderFrame(1007);
            if (startStopStart[i] == 0) { // the engine's first frame on the screen
                EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe", "sendExScreenStatus",
                        new Class<?>[] {int.class, int.class, int.class}, 0, 1007, 0);
            }
        }
        ProtocolActionTestSupport.closeMapScreen(map);
        assertArrayEquals(new boolean[] {true, false, true}, streams);
    }

    /** A sender record from the peer's host waits in the table: the peer added by address takes it over, and the stream goes to it. */
    @Test
    public void peerAddedByAddressTakesOverTheWaitingSenderRecordOfItsHost() throws Exception {
        DatagramSocket phone = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        RtpSession session = new RtpSession(new DatagramSocket(0, InetAddress.getLoopbackAddress()), null);
        session.init(null, null, null);
        RtpPeer sender = new RtpPeer(new InetSocketAddress("127.0.0.1", 5004), new InetSocketAddress("127.0.0.1", 5005), 7L);
        session.peerTable.addPeer(1, sender);
        session.addPeer(new RtpPeer("127.0.0.1", phone.getLocalPort(), phone.getLocalPort() + 1));
        assertEquals(Arrays.asList(sender), session.peerTable.peers);

        session.sendPacket(new byte[] {0x65, 1});
        DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
        phone.setSoTimeout(100);
        for (int i = 0; ; i++) {
            try {
                phone.receive(p);
                break;
            } catch (SocketTimeoutException e) {
                if (i > 30) {
                    throw e;
                }
                session.startSend(0); // the send thread may not have waited yet
            }
        }
        assertArrayEquals(new byte[] {0x65, 1}, Arrays.copyOfRange(p.getData(), 12, p.getLength()));
        session.close();
        phone.close();
    }

    /** The sequence number wraps from 65530 to 3: the extended highest sequence number counts the cycle. */
    @Test
    public void sequenceNumberWrapCountsACycle() {
        RtpPeer peer = new RtpPeer();
        peer.updateStats(100, new SampleSource(65530, 0, 0, new byte[100], true));
        peer.updateStats(100, new SampleSource(3, 0, 0, new byte[100], true));
        assertEquals(65536 + 3, peer.extendedHighestSeq());
    }

    /** A frame of three packets, the middle one shorter than the first: assembled, the bytes follow on without gaps. */
    @Test
    public void frameWithAShortMiddlePacketAssemblesWithoutGaps() {
        SampleChain chain = new SampleChain(new SampleSource(0, 0, 0, new byte[] {1, 2, 3}, false), 3);
        chain.next = new SampleChain(new SampleSource(1, 0, 0, new byte[] {4}, false), 1);
        chain.next.next = new SampleChain(new SampleSource(2, 0, 0, new byte[] {5, 6, 7}, true), 1);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, new FrameBuffer(chain, new RtpPeer(), 1).assemble());
    }

    /** The engine asks for a video-stream screen (its RTP peer on this machine), its surface made at init (1) or on a start (0). */
    private static void askForStreamScreen(int createSurfaceWhenInit) {
        System.setProperty("projection.peer.address", "127.0.0.1");
        ShadowHardwareEncoder.install();
        PresentationConfig stream = new PresentationConfig();
        stream.deviceId = 1007;
        stream.renderType = 5;
        stream.width = 800;
        stream.height = 480;
        stream.createSurfaceWhenInit = createSurfaceWhenInit;
        ShadowMultiScreenNative.askForScreen(stream);
    }

    private static byte[] frame(int functionId, int order) {
        byte[] f = new byte[24];
        f[4] = (byte) (functionId >> 8);
        f[5] = (byte) functionId;
        f[23] = (byte) order;
        return f;
    }

    private static Socket connect() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", 1028);
            } catch (java.net.ConnectException e) {
                if (i > 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    /** One RTP packet off the session's loopback socket (the peer address): its NAL unit. */
    private static byte[] receiveNalUnit() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
        InitSession.rtpSession.rtpSocket.receive(p);
        assertEquals(2, (p.getData()[0] & 0xC0) >> 6);
        return Arrays.copyOfRange(p.getData(), 12, p.getLength());
    }

    /** Reads the car's frames until its 301 answer of this order (heartbeats and the background-map answer may come first). */
    private static void readVideoAnswer(InputStream in, int order) throws Exception {
        for (int i = 0; i < 5; i++) {
            if (Arrays.equals(new int[] {301, order}, readFrame(in, 10000))) {
                return;
            }
        }
        fail("no 301 answer of order " + order);
    }

    /** The next frame the car writes (20-byte head and its payload): function id and order (-1 without payload). */
    private static int[] readFrame(InputStream in, long timeoutMillis) throws Exception {
        byte[] head = read(in, 20, timeoutMillis);
        int functionId = ((head[4] & 0xFF) << 8) | (head[5] & 0xFF);
        int payload = ((head[16] & 0xFF) << 24) | ((head[17] & 0xFF) << 16) | ((head[18] & 0xFF) << 8) | (head[19] & 0xFF);
        return new int[] {functionId, payload == 0 ? -1 : read(in, payload, timeoutMillis)[payload - 1]};
    }

    /** The car's handler writes from the main looper: idle it while waiting. */
    private static byte[] read(InputStream in, int count, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (in.available() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no frame from the car", in.available() >= count);
        byte[] b = new byte[count];
        new DataInputStream(in).readFully(b);
        return b;
    }

    /** The parameter sets are kept once per process (H264NalUtils): a new process has none. */
    private static void newStreamProcess() throws Exception {
        for (String name : new String[] {"spsNal", "ppsNal"}) {
            Field field = H264NalUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
