package com.autonavi.amapauto.remotecontrol;

/**
 * A phone's request to the link HTTP server, as handed to the engine.
 */
public class HttpSession {

    /** Path of the request, e.g. "/autoservice/accept/onekey/query". */
    public String url;

    /** Query parameters as a JSON object text, where the path uses them. */
    public String parms;

    /** Request body, where the path has one. */
    public byte[] rawContent;
}
