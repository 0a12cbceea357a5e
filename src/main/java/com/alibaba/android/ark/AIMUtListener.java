package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Messaging埋点行为监听器
 */
public abstract class AIMUtListener {
    /**
     * 事件注册
     *
     * @param page              页面名称
     * @param event             事件名称
     * @param originArgs        参数列表
     * @param originFieldsName  参数名称列表
     */
    public abstract void OnStatRegister(String page, String event, ArrayList<String> originArgs, ArrayList<String> originFieldsName);

    /**
     * 上报详细参数数据
     *
     * @param page          页面名称
     * @param event         事件名称
     * @param args          参数数据
     * @param doubleValue   上报数值型数据
     */
    public abstract void OnStatReport(String page, String event, HashMap<String, String> args, HashMap<String, Double> doubleValue);

    /**
     * 事件成功上报
     *
     * @param page          页面名称
     * @param event         事件名称
     * @param args          上报参数
     */
    public abstract void OnSuccessReport(String page, String event, HashMap<String, String> args);

    /**
     * 事件失败上报
     *
     * @param page          页面名称
     * @param event         事件名称
     * @param count         上报次数
     * @param reason        失败原因
     * @param args          上报参数
     */
    public abstract void OnFailReport(String page, String event, int count, String reason, HashMap<String, String> args);

    /**
     * 事件统计上报
     *
     * @param page          页面名称
     * @param event         事件名称
     * @param count         计数
     * @param args          上报参数
     */
    public abstract void OnCountReport(String page, String event, double count, HashMap<String, String> args);
}
