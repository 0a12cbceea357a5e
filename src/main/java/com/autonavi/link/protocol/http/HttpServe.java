package com.autonavi.link.protocol.http;

import com.autonavi.link.utils.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * A group of HTTP paths under one first path segment ("/<serve>/..."). Each path is a public
 * method marked @HttpPath that takes the session and returns the response.
 */
public abstract class HttpServe {
    private static final String TAG = "HttpServe";

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HttpServeType {
        String serve();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface HttpPath {
        String path();
    }

    /**
     * Runs the method whose path is the request's path; null when no method has it. A method that
     * throws answers 500.
     */
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        for (Method method : getClass().getMethods()) {
            HttpPath httpPath = method.getAnnotation(HttpPath.class);
            if (httpPath == null || !httpPath.path().equals(path)) {
                continue;
            }
            try {
                return (NanoHTTPD.Response) method.invoke(this, session);
            } catch (Exception e) {
                Logger.e(TAG, "serve " + path, e);
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR,
                        NanoHTTPD.MIME_PLAINTEXT, "Internal Error");
            }
        }
        return null;
    }
}
