package com.alibaba.android.ark;

/**
 * 文件上传监听器
 */
public abstract class AIMUploadFileListener {
    /**
     * 文件创建成功回调
     *
     * @param fileId 文件ID
     */
    public abstract void OnCreate(String fileId);

    /**
     * 文件上传开始回调
     */
    public abstract void OnStart();

    /**
     * 文件上传过程中回调
     *
     * @param uploadedCount 已上传的字节数
     * @param totalCount    总共需要上传的字节数
     */
    public abstract void OnProgress(long uploadedCount, long totalCount);

    /**
     * 文件上传成功回调
     *
     * @param filePath 上传成功后返回的文件路径
     */
    public abstract void OnSuccess(String filePath);

    /**
     * 文件上传失败回调
     *
     * @param error 失败类，详见{@link AIMError}
     */
    public abstract void OnFailure(AIMError error);
}
