/*
 * Sends HTTP requests over HttpURLConnection, blocking through send or on a lazily built fixed
 * thread pool through sendAsync. Both paths run execute, which sets timeouts and headers, writes
 * any body as a POST, checks the status and reads the whole reply. The running map links each
 * async request to its future. Whichever of completion or cancel removes the entry first decides
 * whether a success callback fires.
 */
package unnamed;

import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * HTTP over HttpURLConnection: blocking send, or sendAsync on a pool of setPoolSize threads. A
 * request with a body is a POST, without one a GET. Any status outside 200..299 is a failure.
 */
public class HttpEngine {
    private static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Changeable only until the first async send builds the pool.
     */
    private int poolSize = 3;
    private ExecutorService pool;
    /**
     * An entry is present while an async request may still deliver its success callback; cancel
     * and completion both remove it.
     */
    private final Map<BaseRequest, Future<?>> running = new ConcurrentHashMap<BaseRequest, Future<?>>();

    public synchronized void setPoolSize(int size) {
        // Zero or negative sizes are ignored, as is any size set after the pool exists, because
        // the fixed pool is built once.
        if (size > 0 && pool == null) {
            poolSize = size;
        }
    }

    private synchronized ExecutorService pool() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(poolSize);
        }
        return pool;
    }

    /** Sends and waits; null when the request failed. */
    public <T> T send(NetworkRequest request, Class<T> type) {
        try {
            // Any ResponseException, whether an HTTP status or an I/O failure, becomes null, so
            // the caller cannot tell the cause.
            return type.cast(execute(request));
        } catch (ResponseException e) {
            return null;
        }
    }

    public void sendAsync(final BaseRequest request, final ResponseCallback callback) {
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkResponse response = execute(request);
                    // A null from remove means cancel took the entry first, so the response is
                    // dropped without a callback.
                    boolean active = running.remove(request) != null;
                    if (callback != null && active) {
                        callback.onSuccess(response);
                    }
                } catch (ResponseException e) {
                    running.remove(request);
                    // cancel(true) interrupts the worker, and that interrupt flag is what
                    // suppresses the failure callback.
                    if (callback != null && !Thread.currentThread().isInterrupted()) {
                        callback.onFailure(request, e);
                    }
                }
            }
        }, null);
        // The entry is put before the task is queued, so the task's remove finds it even if the
        // request finishes at once.
        running.put(request, task);
        pool().execute(task);
    }

    /** Stops a request sent with sendAsync; its callback is then not called. */
    public void cancel(BaseRequest request) {
        Future<?> future = running.remove(request);
        if (future != null) {
            // true interrupts the pool thread if the request is already running.
            future.cancel(true);
        }
    }

    NetworkResponse execute(BaseRequest request) throws ResponseException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // A zero or negative request timeout falls back to 15000 ms, used for both connect and
            // read.
            int timeout = request.getTimeout() > 0 ? request.getTimeout() : DEFAULT_TIMEOUT;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // A fixed length sends Content-Length as body.length and streams without
                // buffering; a non-null empty body is still a POST.
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            NetworkResponse response = new NetworkResponse();
            response.set(code, conn.getHeaderFields());
            // The status is checked before the body is read, so an error body is never read. For
            // example, 404 throws code 404 with the message "HTTP 404", and the headers stay on
            // the discarded response.
            if (code < 200 || code > 299) {
                throw new ResponseException(code, "HTTP " + code, null);
            }
            try (InputStream in = conn.getInputStream()) {
                response.setResult(readAll(in));
            }
            return response;
        } catch (ResponseException e) {
            // Rethrown as is so the HTTP status survives. Any other exception becomes code -1, and
            // a missing message becomes the text "null".
            throw e;
        } catch (Exception e) {
            throw new ResponseException(-1, String.valueOf(e.getMessage()), e);
        } finally {
            // Runs on every outcome, so each connection is released whether the request succeeded,
            // failed on status or threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads in 8 KB chunks until the stream ends.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
