/*
 * Holds a download request as a source URL and a target path. The class is serializable and its
 * fields are public and mutable, so values can come from the two-argument constructor or be
 * assigned directly after using the empty one.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

public final class AIMDownloadFileParam implements Serializable {
    private static final long serialVersionUID = -5193312235886561442L;

    /**
     * Leaves both fields null, and toString then prints them as null.
     */
    public AIMDownloadFileParam() {

    }

    public AIMDownloadFileParam(String downloadUrl, String path) {
        this.downloadUrl = downloadUrl;
        this.path = path;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPath() {
        return path;
    }

    public String downloadUrl;
    public String path;

    /**
     * Writes the fields in a fixed order, e.g. AIMDownloadFileParam{downloadUrl=u,path=p}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMDownloadFileParam{");
        sb.append("downloadUrl=");
        sb.append(downloadUrl);
        sb.append(",");
        sb.append("path=");
        sb.append(path);
        sb.append("}");
        return sb.toString();
    }
}
