/*
 * Maps each payment platform to a fixed integer code, from 1 to 6, so code can compare against
 * stored or received numbers.
 */
package com.mobile.game.game.common;

/**
 * 支付平台类型
 */
public enum PayPlatformType {
    WECHAT(1),
    ALIPAY(2),
    WECHAT_MINI_WFT(3),
    WECHAT_NOW_PAY_WAP(4),
    WECHAT_MINI_PROGRAM(5),
    ALIPAY_NOW_PAY(6);

    private int value;

    PayPlatformType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads rather than overrides Object.equals, comparing only the numeric code, e.g.
     * ALIPAY.equals(2) is true.
     */
    public boolean equals(int other) {
        return this.value == other;
    }
}
