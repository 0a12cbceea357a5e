/*
 * Routes each request by its first path segment to the HttpServe registered under that name. It
 * answers 404 when no serve matches or the serve returns null.
 */
package com.autonavi.link.protocol.http;

import com.autonavi.link.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The link's HTTP server: hands "/<serve>/..." to the HttpServe registered under that name and
 * answers 404 for paths no serve has.
 */
public class DefaultHttpServer extends NanoHTTPD {
    private static final String TAG = "DefaultHttpServer";

    /**
     * A concurrent map, so serves can be registered while the server's threads are answering
     * requests; registering a name again replaces the earlier serve.
     */
    private final Map<String, HttpServe> serves = new ConcurrentHashMap<String, HttpServe>();

    public DefaultHttpServer(int port) {
        super(port);
    }

    public void registerServe(String serveName, HttpServe serve) {
        serves.put(serveName, serve);
    }

    @Override
    protected Response serveSession(IHTTPSession session) {
        String uri = session.getUri();
        Logger.d(TAG, "serve {?} {?}", session.getMethod(), uri);
        Response response = null;
        if (uri != null && uri.startsWith("/")) {
            int end = uri.indexOf('/', 1);
            // "/nav/route" and "/nav" both look up "nav", and the serve is given the full uri.
            HttpServe serve = serves.get(end < 0 ? uri.substring(1) : uri.substring(1, end));
            if (serve != null) {
                response = serve.serve(session);
            }
        }
        if (response == null) {
            response = newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        return response;
    }
}
