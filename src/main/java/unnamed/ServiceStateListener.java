package unnamed;

/**
 * 服务状态变化监听接口
 */
public interface ServiceStateListener {

    /**
     * 服务启动回调
     */
    void onServiceStart(int serviceType);

    /**
     * 服务销毁回调
     */
    void onServiceDestroyed(int serviceType);

    /**
     * 服务加载完成
     */
    void onServiceLoadFinish(int serviceType);
}
