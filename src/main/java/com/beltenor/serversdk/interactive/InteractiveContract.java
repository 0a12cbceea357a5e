/*
 * Integer codes grouped by name prefix. Values repeat across groups, for example 1 is
 * EVENT_360_OPEN, EVENT_MAP_OPEN_FULLSCREEN and RESPONSE_ACK_RIGHT, so a code has meaning only
 * with the call it accompanies.
 */
package com.beltenor.serversdk.interactive;

public interface InteractiveContract {
    int EVENT_360_OPEN = 1;

    int EVENT_360_CLOSE = 0;

    int EVENT_MAP_OPEN_FULLSCREEN = 1;

    int EVENT_MAP_CLOSE_FULLSCREEN = 2;

    int EVENT_MAP_OPEN_AR = 3;

    int EVENT_MAP_CLOSE_AR = 4;

    int RESPONSE_ACK_ERROR = 0;

    int RESPONSE_ACK_RIGHT = 1;

    int REQUEST_NEXT_DATA_YES = 0;

    int REQUEST_NEXT_DATA_NO = 1;

    int FLAG_RESEND_NO = 0;

    int FLAG_RESEND_YES = 1;

    int REQUEST_RESULT_SUCCESS = 0;

    int REQUEST_RESULT_FAIL = 1;

    int ERROR_CODE_NO_ERROR = 0;

    int ERROR_CODE_TIME_OUT = 1;

    int ERROR_CODE_NO_SPACE = 2;

    int ERROR_CODE_OTHER = 3;
}
