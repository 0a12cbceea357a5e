/*
 * Builds the JSON bodies for the link HTTP server's replies. Each method fills a JSONObject with
 * "result" as the string "true" or "false", a "code" and a "message", plus at most one extra
 * field, then wraps its text in a NanoHTTPD fixed-length response. A JSONException while filling
 * is only logged, and the response is still sent with whatever fields were set.
 */
package com.autonavi.amapauto.remotecontrol.utils;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.link.protocol.http.NanoHTTPD;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkServeUtil {

    /**
     * 仅返回错误码
     */
    public static NanoHTTPD.Response returnError(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "false");
            json.put("code", code);
            json.put("message", "Fail");
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        // Every method uses the same single-argument factory, so failure is signalled in the JSON
        // body rather than by a distinct HTTP status.
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }

    public static NanoHTTPD.Response returnLostParams(String params) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "false");
            // Here code is the string "3", so the JSON carries "code":"3" in quotes, unlike the
            // numeric code in returnError. Example: returnLostParams("lat") yields result "false",
            // code "3", message "lost param lat".
            json.put("code", "3");
            json.put("message", "lost param " + params);
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }

    /**
     * 成功结果, 多返回一个navi字段
     */
    public static NanoHTTPD.Response returnNaviResult(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "true");
            json.put("code", 1);
            json.put("message", "Success");
            // code is fixed at 1, and the caller's value goes only into "navi".
            json.put("navi", code);
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }

    /**
     * 返回true或false, 并带上错误码和message
     */
    public static NanoHTTPD.Response returnResult(boolean result, int code, String message) {
        JSONObject json = new JSONObject();
        try {
            // The boolean is turned into the same string form the other methods use for "result".
            json.put("result", result == true ? "true" : "false");
            json.put("code", code);
            // With org.json, putting a null value removes the key, so a null message leaves
            // "message" out of the body.
            json.put("message", message);
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }

    public static NanoHTTPD.Response returnUrl(String result) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "true");
            // As in returnLostParams, code is put as a string, "1", not as a number.
            json.put("code", "1");
            json.put("message", "Success");
            json.put("request_url", result);
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }

    /**
     * Gives the same body as returnNaviResult, minus the "navi" field.
     */
    public static NanoHTTPD.Response returnSuccess() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "true");
            json.put("code", 1);
            json.put("message", "Success");
        } catch (JSONException e) {
            Logger.E("Exception", e);
        }
        return NanoHTTPD.newFixedLengthResponse(json.toString());
    }
}
