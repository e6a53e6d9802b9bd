/*
 * Describes one cloud plan on offer, read-only after parsing. It implements Serializable so it
 * fits an Intent extra. The day counts and prices are strings, so callers must parse them before
 * doing any arithmetic.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import java.io.Serializable;

/**
 * 云存储套餐，由服务器返回的json解析而来；通过Intent在界面间传递
 */

public class PackageInfo implements Serializable {

    private String planId;
    private String price;
    private String originalPrice;
    /**
     * 录像保存天数
     */
    private String dataLife;
    /**
     * 服务天数
     */
    private String serviceLife;

    public String getPlanId() {
        return planId;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDataLife() {
        return dataLife;
    }

    public String getServiceLife() {
        return serviceLife;
    }
}
