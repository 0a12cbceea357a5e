// Stand-in for the location SDK's servers (offline database download, upload tunnel, cloud config,
// plugin download, log upload): an HTTP server on 127.0.0.1 that keeps every request body it is
// sent, per path, and answers each path with what a test put there (404 where nothing was put).
// start() also sets the "locsdk.server" property the SDK reads its server address from.
package locsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LoopbackServer {
    private final HttpServer server;
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final Map<String, List<byte[]>> received = new ConcurrentHashMap<>();

    public LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public LoopbackServer start() {
        server.start();
        System.setProperty("locsdk.server", baseUrl());
        return this;
    }

    public void stop() {
        System.clearProperty("locsdk.server");
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What the server answers on path from now on. */
    public void serve(String path, byte[] body) {
        answers.put(path, body);
    }

    /** The bodies sent to path so far, oldest first. */
    public List<byte[]> received(String path) {
        List<byte[]> list = received.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Waits up to timeoutMs until count bodies were sent to path; returns them. */
    public List<byte[]> await(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (received(path).size() < count && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        return received(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            if ("POST".equals(ex.getRequestMethod())) {
                received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(bos.toByteArray());
            }
        }
        byte[] answer = answers.get(path);
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        }
        ex.close();
    }
}
