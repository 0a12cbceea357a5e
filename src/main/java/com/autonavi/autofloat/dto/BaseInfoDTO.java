/*
 * Abstract base for navigation info carriers that holds one shared flag for whether map data is
 * present. It leaves the speed-limit check and the electronic-eye display code to subclasses;
 * because it is Serializable, subclass state is serialized along with it.
 */
package com.autonavi.autofloat.dto;

import java.io.Serializable;

/**
 * 导航信息的基类
 *
 */
public abstract class BaseInfoDTO implements Serializable {

    /**
     * 当前是否有地图数据：true代表有, false代表没有
     */
    private boolean existsData;

    /**
     * 是否存在地图数据
     *
     * @return
     */
    public boolean isExistsData() {
        return existsData;
    }

    /**
     * 当没有地图数据时，false
     *
     * @param existsData 是否存在地图数据
     */
    public void setExistsData(boolean existsData) {
        this.existsData = existsData;
    }

    /**
     * 当前是否有限速
     *
     * @return
     */
    public abstract boolean hasLimitedSpeed();

    /**
     * 当前电子眼的显示类型
     *
     * @return
     */
    public abstract int eleEyeViewType();

    /**
     * Subclasses append this text after their own fields, so the map-data flag ends up last in
     * their output.
     */
    @Override
    public String toString() {
        return "BaseInfoDTO{" +
                "existsData=" + existsData +
                '}';
    }
}
