/*
 * Customer ids, plus prefix checks that tell which customer family a given id string belongs to.
 */
package com.beltenor.proxy.constant;

/**
 * 设置相关常量定义
 */
public class SettingsConstantsDef {

    /**
     * 客户ID. A customer's variants carry the base id as prefix (e.g. ALNEVEX_S311_PHEV).
     */
    public static class CustomerId {
        public static final String ALNEVEX_C211EV = "ALNEVEX_C211EV";
        public static final String ALNEVEX_S302 = "ALNEVEX_S302";
        public static final String ALNEVEX_S311 = "ALNEVEX_S311";
        public static final String ALNEVEX_B311 = "ALNEVEX_B311";
        public static final String ALNEVEX_S401 = "ALNEVEX_S401";

        /**
         * Uses a prefix match, so a variant such as ALNEVEX_S311_PHEV also counts. A null id gives
         * false rather than throwing.
         */
        public static boolean isLikeS311(String customerId) {
            return customerId != null && customerId.startsWith(ALNEVEX_S311);
        }

        public static boolean isLikeB311(String customerId) {
            return customerId != null && customerId.startsWith(ALNEVEX_B311);
        }

        /**
         * Tests the ALNEVEX_S401 prefix. For example, ALNEVEX_S401X gives true and ALNEVEX_C211EV
         * gives false.
         */
        public static boolean isLikeCAS401(String customerId) {
            return customerId != null && customerId.startsWith(ALNEVEX_S401);
        }
    }
}
