/*
 * Wraps every session in RawBodySession before handing it to serveSession, so subclasses answer
 * requests through the same interface while parseBody reads the body itself. The cancel flag is
 * shared by all sessions: cancelReceivingData sets it, any body read in progress fails at its next
 * chunk, and start clears it.
 */
package com.autonavi.link.protocol.http;

import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The link's HTTP server base over the library NanoHTTPD. Request bodies are handed to the serves
 * as they came: parseBody puts the body's bytes under "rawContent" (the library would keep only
 * form fields or a text copy), and cancelReceivingData ends bodies still being read.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {
    private static final String TAG = "NanoHTTPD";

    /**
     * Key in the files map of parseBody; the value stored under it is the byte array, not a
     * string, despite the map's declared type.
     */
    public static final String RAW_CONTENT = "rawContent";

    /**
     * volatile so the reading threads see a cancel set from another thread.
     */
    private volatile boolean cancelReceiving = false;

    public NanoHTTPD(int port) {
        super(port);
    }

    @Override
    public void start(int timeout, boolean daemon) throws IOException {
        // Cleared before the library starts, so a cancel from the previous run does not refuse the
        // new run's requests.
        cancelReceiving = false;
        super.start(timeout, daemon);
    }

    @Override
    public final Response serve(IHTTPSession session) {
        // final so subclasses cannot skip the wrapping; they implement serveSession instead.
        return serveSession(new RawBodySession(session));
    }

    /**
     * Answers one request.
     */
    protected abstract Response serveSession(IHTTPSession session);

    /**
     * Bodies being read, and later ones, fail with an IOException until the next start.
     */
    public void cancelReceivingData() {
        cancelReceiving = true;
    }

    private class RawBodySession implements IHTTPSession {
        private final IHTTPSession session;

        RawBodySession(IHTTPSession session) {
            this.session = session;
        }

        /**
         * Reads Content-Length bytes; a body of none puts nothing.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void parseBody(Map<String, String> files) throws IOException, ResponseException {
            long length = 0;
            // The header is looked up in lowercase, the form in which the library keeps request
            // header names.
            String contentLength = session.getHeaders().get("content-length");
            if (contentLength != null) {
                try {
                    length = Long.parseLong(contentLength.trim());
                } catch (NumberFormatException e) {
                    throw new ResponseException(Response.Status.BAD_REQUEST, "bad content-length " + contentLength);
                }
            }
            // A missing, zero or negative length returns without reading and leaves files without
            // a raw content entry.
            if (length <= 0) {
                return;
            }
            // The array's size is an int, so longer bodies are refused before anything is
            // allocated.
            if (length > Integer.MAX_VALUE) {
                throw new ResponseException(Response.Status.BAD_REQUEST, "body too large");
            }
            byte[] body = new byte[(int) length];
            InputStream in = session.getInputStream();
            int offset = 0;
            while (offset < body.length) {
                // The flag is checked before each chunk, so a cancel is noticed within one read of
                // up to 8192 bytes.
                if (cancelReceiving) {
                    throw new IOException("receiving cancelled");
                }
                // A read may return less than it was asked for; for example, 20000 bytes arrive in
                // reads of at most 8192, 8192 and 3616.
                int read = in.read(body, offset, Math.min(8192, body.length - offset));
                // A stream that ends early fails instead of handing on a short body.
                if (read < 0) {
                    throw new IOException("body ended after " + offset + " of " + length + " bytes");
                }
                offset += read;
            }
            Logger.d(TAG, "parseBody {?} bytes", offset);
            ((Map) files).put(RAW_CONTENT, body);
        }

        @Override
        public void execute() throws IOException {
            session.execute();
        }

        @Override
        public CookieHandler getCookies() {
            return session.getCookies();
        }

        @Override
        public Map<String, String> getHeaders() {
            return session.getHeaders();
        }

        @Override
        public InputStream getInputStream() {
            return session.getInputStream();
        }

        @Override
        public Method getMethod() {
            return session.getMethod();
        }

        @SuppressWarnings("deprecation")
        @Override
        public Map<String, String> getParms() {
            return session.getParms();
        }

        @Override
        public Map<String, List<String>> getParameters() {
            return session.getParameters();
        }

        @Override
        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }

        @Override
        public String getUri() {
            return session.getUri();
        }

        @Override
        public String getRemoteIpAddress() {
            return session.getRemoteIpAddress();
        }

        @Override
        public String getRemoteHostName() {
            return session.getRemoteHostName();
        }
    }
}
