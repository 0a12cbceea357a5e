package com.alibaba.android.jsonlube;

/**
 * Thrown when a JSON object can't be turned into the requested model: no parser is generated for
 * the class, or the parser failed on the input.
 */
public class JsonLubeParseException extends Exception {
    public JsonLubeParseException(String message) {
        super(message);
    }

    public JsonLubeParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
