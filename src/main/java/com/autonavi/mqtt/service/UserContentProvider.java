package com.autonavi.mqtt.service;

/**
 * The signed-in user as the push process reads it from the user provider
 * (content://com.autonavi.amapauto.provider.user/ProcessUserInfo, columns uid and sessionid).
 */
public class UserContentProvider {

    public static class ProcessUserInfo {
        private String uid;
        private String sessionId;

        public String getUID() {
            return uid;
        }

        public void setUID(String uid) {
            this.uid = uid;
        }

        public void setSessionID(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
