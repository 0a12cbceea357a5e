package com.autonavi.amapauto.service;

import android.location.GpsStatus;

import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.LocationDataListener;

/**
 * Location source contract. Every register call must be matched by its unregister call with the
 * same listener.
 */
public interface Locator extends LocationDataListener {

    /**
     * 启动location服务
     */
    void start();

    /**
     * 注册gps监听(必须与unregisterGpsListener成对使用)
     *
     * @param listener 监听
     */
    void registerGpsListener(GpsStatus.Listener listener);

    /**
     * 反注册gps监听(必须与registerGpsListener成对使用)
     *
     * @param listener 监听
     */
    void unregisterGpsListener(GpsStatus.Listener listener);

    /**
     * 注册Gnss监听
     *
     * @param callback 监听
     */
    void registerGnssCallback(android.location.GnssStatus.Callback callback);

    /**
     * 反注册GnssCallback监听
     *
     * @param callback 监听
     */
    void unregisterGnssCallback(android.location.GnssStatus.Callback callback);

    /**
     * 填充gps状态
     *
     * @param status gps状态
     * @return gps状态
     */
    GpsStatus fillGpsStatus(GpsStatus status);

    /**
     * 上报mm反控信息
     *
     * @param info mm反控信息
     */
    void sendFeedback(LocMMFeedbackInfo info);

    /**
     * 获取定位方式是否可用
     *
     * @return true(有可用定位方式) false(无定位方式可用)
     */
    boolean isProviderAvailable(int index);

    /**
     * 上报定位信息
     */
    void reportLocation(String status, String valueArray, String time);

    /**
     * 定位提供者
     */
    enum Provider {
        /**
         * External code should use value(), not ordinal(). For example, PROVIDER_GPS has value 1
         * but ordinal 0.
         */
        PROVIDER_GPS(1),
        PROVIDER_NETWORK(2);

        private int value = 0;

        Provider(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    // Status codes.
    enum Status {
        ON_LOCATION_OK,
        ON_LOCATION_FAIL,
        ON_LOCATION_GPS_OK,
        ON_LOCATION_GPS_FAIl,
    }

    /**
     * A meta data to provide information about the location provider. The value of field is either true or false, and
     * Location Service may decide whether starting the provider according to its value and the current state.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @interface LocationPreference {

        // Kept at runtime so the service can read it by reflection. Leaving it unset means the
        // provider is not marked as usable in the background.
        boolean availableOnBackground() default false;
    }
}
