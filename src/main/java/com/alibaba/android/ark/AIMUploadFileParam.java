/*
 * Holds the path, MIME type and business type that go with a file upload, as a serializable value
 * with public fields, getters and a readable toString.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * 上传文件时的附加参数类
 */
public final class AIMUploadFileParam implements Serializable {
    /**
     * Fixed serialization id; changing it stops instances serialized with the old value from being
     * read back.
     */
    private static final long serialVersionUID = -8984986957421292717L;
    public String path;     // 文件路径
    public String mimeType; // MIME类型
    public String bizType;  // 业务类型

    /**
     * Leaves all three fields null; callers may assign the public fields afterwards.
     */
    public AIMUploadFileParam() {
    }

    public AIMUploadFileParam(String uploadPath, String mimeType, String bizType) {
        this.path = uploadPath;
        this.mimeType = mimeType;
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // Produces, e.g., AIMUploadFileParam{path=/a.jpg,mimeType=image/jpeg,bizType=x}; a null
        // field prints as null.
        final StringBuilder sb = new StringBuilder();
        sb.append("AIMUploadFileParam").append("{");
        sb.append("path=").append(this.path).append(",");
        sb.append("mimeType=").append(this.mimeType).append(",");
        sb.append("bizType=").append(this.bizType);
        sb.append("}");
        return sb.toString();
    }
}
