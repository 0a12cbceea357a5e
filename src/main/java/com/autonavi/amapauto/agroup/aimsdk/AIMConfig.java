/*
 * Carries settings for the messaging SDK: device id, domain, data path, media host, upload and
 * long-link server addresses, and app key. @Keep keeps the class from being removed or renamed by
 * code shrinking. The jnihelper Dto and Field annotations mark the class and each of its seven
 * fields.
 */
package com.autonavi.amapauto.agroup.aimsdk;

import android.support.annotation.Keep;

import com.autonavi.jnihelper.annotation.Dto;
import com.autonavi.jnihelper.annotation.Field;

@Keep
@Dto
public class AIMConfig {
    @Field
    public String deviceId;
    @Field
    public String domain;
    @Field
    public String dataPath;
    @Field
    public String mediaHost;
    @Field
    public String fileUploadServerAddress;
    @Field
    public String longLinkServiceAddress;
    @Field
    public String appKey;

    /**
     * Prints the fields in declaration order, from deviceId through longLinkServiceAddress.
     */
    @Override
    public String toString() {
        return "AIMConfig{, deviceId='" + this.deviceId + '\'' + ", domain='" + this.domain + '\'' + ", dataPath='" + this.dataPath + '\'' + ", mediaHost='" + this.mediaHost + '\'' + ", fileUploadServerAddress='" + this.fileUploadServerAddress + '\'' + ", longLinkServiceAddress='" + this.longLinkServiceAddress + '\'' + '}';
    }
}
