/*
 * Exposes HTTP endpoints under the "autoservice" serve, each mapped to a method by its HttpPath
 * annotation, through which a connected peer device hands navigation requests, route and POI
 * results, one-key commands and device identity to this side. Most handlers follow the same path:
 * read the NanoHTTPD session, copy the request path (without query) and either the query
 * parameters or the raw POST body into an HttpSession, pass it to
 * AndroidRemoteControl.onHttpResponse, and turn the outcome into a reply through LinkServeUtil.
 * The static mSessionId is the only shared state. route_request stores it, and route_result
 * refuses a non-empty session id that differs from it, so a route request must succeed before its
 * route result is accepted. The two exchange endpoints answer with local identity data instead of
 * forwarding to the remote control layer.
 */
package com.autonavi.amapauto.remotecontrol.server;

import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.remotecontrol.HttpSession;
import com.autonavi.amapauto.remotecontrol.RemoteControlResponse;
import com.autonavi.amapauto.remotecontrol.utils.LinkServeUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.protocol.http.HttpServe;
import com.autonavi.link.protocol.http.NanoHTTPD;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.NetworkParam;

/**
 * Registered as an HttpServe of type "autoservice"; every handler takes a NanoHTTPD session and
 * returns a NanoHTTPD response, and no field other than mSessionId is written by them.
 */
@HttpServe.HttpServeType(serve = "autoservice")
public class LinkAutoServer extends HttpServe {

    /**
     * Log tag for the Logger.d calls in this class.
     */
    public static final String TAG = "LinkAutoServer";

    /**
     * Query parameter holding the session id; also the JSON key when route_request repacks its
     * parameters, and the name reported by returnLostParams on a mismatch.
     */
    public static final String PARAM_SESSION_ID = "sessionid";

    /**
     * Returned by route_request when AndroidRemoteControl gives no response or a response without
     * requestUrl.
     */
    public static final int ERROR_CODE_ROUTE_REQUEST_URL = 100;

    /**
     * Returned by the body-reading handlers when parseBody throws IOException.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR1 = 101;

    /**
     * Returned by the body-reading handlers when parseBody throws NanoHTTPD.ResponseException.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR2 = 102;

    /**
     * Returned when parseBody leaves the body map empty.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR3 = 103;

    /**
     * Returned when the rawContent entry cannot be cast to byte[].
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR4 = 104;

    /**
     * Returned when rawContent is absent; exchange_peer also returns it when no local device is
     * known.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR5 = 105;

    /**
     * Returned for a null session or for any other exception thrown by parseBody.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR6 = 106;

    /**
     * Query parameter copied unchanged into the JSON built by route_request.
     */
    public static final String PARAM_SOURCE = "source";

    /**
     * Query parameter expected to hold a JSON object string; route_request parses it into a nested
     * JSONObject.
     */
    public static final String PARAM_REQUEST = "request";

    /**
     * Session id of the last route_request that produced a requestUrl, static so all instances
     * share it, and read by serveAcceptRouteResult. It starts null, so before any successful route
     * request every non-empty session id is refused.
     */
    public static String mSessionId;

    /**
     * 手机发起导航，车机接受路线规划请求
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_request")
    public NanoHTTPD.Response serveAcceptRouteRequest(final NanoHTTPD.IHTTPSession session) {
        // The query parameters are repacked into one JSON string so the remote control layer
        // receives sessionid, source and the parsed request as a single object.
        HttpSession httpSession = new HttpSession();
        final Map<String, String> parms = session.getParms();
        final JSONObject jsonObject = new JSONObject();
        // The puts run in order, so if the request value fails to parse, sessionid and source are
        // already in the object, and the partial object is still forwarded because the exception
        // is only logged.
        try {
            jsonObject.put(PARAM_SESSION_ID, parms.get(PARAM_SESSION_ID));
            jsonObject.put(PARAM_SOURCE, parms.get(PARAM_SOURCE));
            jsonObject.put(PARAM_REQUEST, new JSONObject(parms.get(PARAM_REQUEST)));
        } catch (Exception e) {
            Logger.d(TAG, "Exception", e);
        }
        httpSession.parms = jsonObject.toString();

        // getPath drops the query string, e.g. /autoservice/accept/navi/route_request?sessionid=7
        // becomes /autoservice/accept/navi/route_request, so only the path is passed on as url.
        httpSession.url = Uri.parse(session.getUri()).getPath();
        Logger.d(TAG, "LinkAutoServer AndroidRemoteControl url={?}", httpSession.url);
        RemoteControlResponse remoteControlResponse = AndroidRemoteControl.onHttpResponse(httpSession);
        // The session id is remembered only on success, so a failed request leaves the previous
        // mSessionId in place and later route results are checked against that older value.
        if (remoteControlResponse != null && remoteControlResponse.requestUrl != null) {
            Logger.d(TAG, "LinkAutoServer AndroidRemoteControl url={?}", remoteControlResponse.requestUrl);
            mSessionId = parms.get(PARAM_SESSION_ID);
            return LinkServeUtil.returnUrl(remoteControlResponse.requestUrl);
        } else {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_REQUEST_URL);
        }
    }

    /**
     * 手机回传给车机，路线信息
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_result")
    public NanoHTTPD.Response serveAcceptRouteResult(final NanoHTTPD.IHTTPSession session) {
        // The null check must come before getParms, which would otherwise throw on a null session.
        if (session == null) {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        Map<String, String> parm = session.getParms();
        String sessionid = parm.get(PARAM_SESSION_ID);
        // A missing or empty sessionid skips the check; only a present id that differs is refused.
        // With mSessionId "a", the id "b" is refused, while "a" or no id passes.
        if (!TextUtils.isEmpty(sessionid) && !sessionid.equals(mSessionId)) {
            Logger.d(TAG, "sessionid no match");
            return LinkServeUtil.returnLostParams(PARAM_SESSION_ID);
        }

        // parseBody fills this map, and the raw POST bytes are expected under the rawContent key.
        Map postBody = new HashMap<>(16);
        // Catch order matters: IOException and ResponseException get their own codes (101, 102)
        // before the general Exception catch maps everything else to 106.
        try {
            session.parseBody(postBody);
        } catch (IOException e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            Logger.E("ResponseException", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        // An empty map means the body yielded nothing, answered with 103.
        if (postBody.size() > 0) {
            byte[] param;
            try {
                // The cast is wrapped so that a value of another type gives 104 instead of an
                // uncaught ClassCastException.
                param = (byte[]) postBody.get("rawContent");
            } catch (Exception e) {
                Logger.E("Exception", e);
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
            }
            if (param != null) {
                // The route bytes are forwarded as they are; the remote control response is
                // ignored and success is reported once the call returns.
                HttpSession httpSession = new HttpSession();
                httpSession.rawContent = param;
                httpSession.url = Uri.parse(session.getUri()).getPath();
                AndroidRemoteControl.onHttpResponse(httpSession);
                Logger.d(TAG, "LinkAutoServer serveAcceptRouteResult end");
                return LinkServeUtil.returnSuccess();
            } else {
                Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
            }
        } else {
            Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
    }

    /**
     * Forwards only the request path, with no body or parameters, and turns the code of the remote
     * control response into the reply through returnNaviResult, so the reply depends entirely on
     * that code.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/onekey/query")
    public NanoHTTPD.Response serveAcceptOnekeyQuery(final NanoHTTPD.IHTTPSession session) {
        Logger.d(TAG, "start onekey query request");
        HttpSession httpSession = new HttpSession();
        httpSession.url = Uri.parse(session.getUri()).getPath();
        Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyQuery uri={?}", httpSession.url);
        RemoteControlResponse remoteControlResponse = AndroidRemoteControl.onHttpResponse(httpSession);
        Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyQuery end");
        return LinkServeUtil.returnNaviResult(remoteControlResponse.code);
    }

    /**
     * Same body handling as serveAcceptRouteResult without the session-id check: the raw body is
     * forwarded with the path, and success is returned whatever the remote control layer answers.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/onekey/start")
    public NanoHTTPD.Response serveAcceptOnekeyStart(final NanoHTTPD.IHTTPSession session) {
        Logger.d(TAG, "start onekey_start request");
        Map postBody = new HashMap<>(16);
        if (session == null) {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            session.parseBody(postBody);
        } catch (IOException e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            Logger.E("ResponseException", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        if (postBody.size() > 0) {
            byte[] param;
            try {
                param = (byte[]) postBody.get("rawContent");
            } catch (Exception e) {
                Logger.E("Exception", e);
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
            }
            if (param != null) {
                HttpSession httpSession = new HttpSession();
                httpSession.rawContent = param;
                httpSession.url = Uri.parse(session.getUri()).getPath();
                // The body is decoded with the platform default charset only for logging; the
                // bytes themselves are forwarded unchanged.
                Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyStart uri={?}，httpSession.rawContent ={?}", httpSession.url,
                        new String(httpSession.rawContent));
                AndroidRemoteControl.onHttpResponse(httpSession);
                Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyStart end");
                return LinkServeUtil.returnSuccess();
            } else {
                Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
            }
        } else {
            Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
    }

    /**
     * Forwards only the path and replies with success once the call returns, without looking at
     * its result.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/onekey/stop")
    public NanoHTTPD.Response serveAcceptOnekeyStop(final NanoHTTPD.IHTTPSession session) {
        Logger.d(TAG, "start onekey stop request");
        HttpSession httpSession = new HttpSession();
        httpSession.url = Uri.parse(session.getUri()).getPath();
        Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyStop uri={?}", httpSession.url);
        AndroidRemoteControl.onHttpResponse(httpSession);
        Logger.d(TAG, "LinkAutoServer serveAcceptOnekeyStop end");
        return LinkServeUtil.returnSuccess();
    }

    /**
     * Forwards the raw POST body with the path in the same way as serveAcceptOnekeyStart, with
     * failures mapped to the same codes 101 to 106.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/navi/poi_result")
    public NanoHTTPD.Response serveAcceptPOIResult(final NanoHTTPD.IHTTPSession session) {
        Map postBody = new HashMap<>(16);
        if (session == null) {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            session.parseBody(postBody);
        } catch (IOException e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            Logger.E("ResponseException", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        if (postBody.size() > 0) {
            byte[] param;
            try {
                param = (byte[]) postBody.get("rawContent");
            } catch (Exception e) {
                Logger.E("Exception", e);
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
            }
            if (param != null) {
                HttpSession httpSession = new HttpSession();
                httpSession.rawContent = param;
                httpSession.url = Uri.parse(session.getUri()).getPath();
                // Here rawContent is handed to the logger as the byte array itself, not decoded
                // into a String as in the start and restore handlers.
                Logger.d(TAG, "LinkAutoServer serveAcceptPOIResult uri={？}，httpSession.rawContent ={?}", httpSession.url,
                        httpSession.rawContent);
                AndroidRemoteControl.onHttpResponse(httpSession);
                Logger.d(TAG, "LinkAutoServer serveAcceptPOIResult end");
                return LinkServeUtil.returnSuccess();
            } else {
                Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
            }
        } else {
            Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
    }

    /**
     * Swaps identities with the peer. The body carries the peer's displayName and featureCode,
     * which are registered with the Wi-Fi Direct client manager, and the reply carries the same
     * two fields for the local device.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/onekey/exchange_peer")
    public NanoHTTPD.Response serveAcceptExchangePeer(final NanoHTTPD.IHTTPSession session) {
        Logger.d(TAG, "start exchange_peer request");
        Map postBody = new HashMap<>(16);
        if (session == null) {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            session.parseBody(postBody);
        } catch (IOException e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            Logger.E("ResponseException", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        if (postBody.size() > 0) {
            byte[] param;
            try {
                param = (byte[]) postBody.get("rawContent");
            } catch (Exception e) {
                Logger.E("Exception", e);
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
            }
            if (param != null) {
                // Decoded with the platform default charset before JSON parsing.
                String data = new String(param);
                Logger.d(TAG, "LinkAutoServer exchange_peer rawData ={?}", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // optString gives an empty string for a missing key, so a body such as
                        // {"displayName":"car"} still registers a device with an empty
                        // featureCode. Parse failures are only logged, and the handler still goes
                        // on to answer with the local device.
                        JSONObject jsonObject = new JSONObject(data);
                        String displayName = jsonObject.optString("displayName");
                        String featureCode = jsonObject.optString("featureCode");
                        WifiDirectDevice directDevice = new WifiDirectDevice();
                        directDevice.displayName = displayName;
                        directDevice.featureCode = featureCode;
                        Logger.d(TAG, "LinkAutoServer exchange_peer displayName ={?},featureCode = {?}", displayName, featureCode);
                        LinkSDK.getInstance().getWifiDirectClientManager().addMyAmapDevice(directDevice);
                    } catch (Exception e) {
                        Logger.d(TAG, "LinkAutoServer parse directDevice error {?}", e.getMessage());
                    }
                }
                // Reached even when the peer body was empty or could not be parsed, so the local
                // identity is sent back in either case.
                WifiDirectDevice localDevice = LinkSDK.getInstance().getWifiDirectClientManager().getLocalDevice();
                if (localDevice != null) {
                    //这里需要一个Json字符串，所以外面加了大括号
                    StringBuilder responseJson = new StringBuilder();
                    // Built by plain concatenation, so a local device named car with code 42
                    // yields {"displayName":"car","featureCode":"42"}.
                    responseJson.append("{\"displayName\":\"").append(localDevice.displayName).append("\",").append("\"featureCode\":\"").append
                            (localDevice.featureCode).append("\"}");
                    return LinkServeUtil.returnResult(true, 1, responseJson.toString());
                } else {
                    // In this branch 105 means no local device is known, not that the body was
                    // missing.
                    return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
                }
            } else {
                Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
            }
        } else {
            Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
    }

    /**
     * Ignores the request and answers with the tid from NetworkParam, passed through Uri.encode
     * and wrapped as {"tid":"..."}, using the same returnResult arguments as exchange_peer.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/exchange/tid")
    public NanoHTTPD.Response serveAcceptExchangeTid(final NanoHTTPD.IHTTPSession session) {
        Logger.d(TAG, "start serveAcceptExchangeTid");
        StringBuilder responseJson = new StringBuilder();
        responseJson.append("{\"tid\":\"").append(Uri.encode(NetworkParam.getTid(), "UTF-8")).append("\"}");
        return LinkServeUtil.returnResult(true, 1, responseJson.toString());
    }

    /**
     * Same raw-body flow as serveAcceptRouteResult, but the sessionid parameter is never read, so
     * a restore body is forwarded whatever session it belongs to.
     */
    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_restore")
    public NanoHTTPD.Response serveAcceptRouteRestore(final NanoHTTPD.IHTTPSession session) {
        Map postBody = new HashMap<>(16);
        if (session == null) {
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            session.parseBody(postBody);
        } catch (IOException e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            Logger.E("ResponseException", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.E("Exception", e);
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        if (postBody.size() > 0) {
            byte[] param;
            try {
                param = (byte[]) postBody.get("rawContent");
            } catch (Exception e) {
                Logger.E("Exception", e);
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
            }
            if (param != null) {
                HttpSession httpSession = new HttpSession();
                httpSession.rawContent = param;
                httpSession.url = Uri.parse(session.getUri()).getPath();
                Logger.d(TAG, "LinkAutoServer serveAcceptRouteRestore uri={?}，httpSession.rawContent ={?}", httpSession.url,
                        new String(httpSession.rawContent));
                // As in the other forwarding handlers, success is returned without inspecting the
                // remote control response.
                AndroidRemoteControl.onHttpResponse(httpSession);
                Logger.d(TAG, "LinkAutoServer serveAcceptRouteRestore end");
                return LinkServeUtil.returnSuccess();
            } else {
                Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
                return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
            }
        } else {
            Logger.d(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return LinkServeUtil.returnError(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
    }
}
