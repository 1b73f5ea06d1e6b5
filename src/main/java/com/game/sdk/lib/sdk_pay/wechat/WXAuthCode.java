/*
 * Authorization outcomes with fixed integer codes 0 to 2; equals(int) compares a raw int code
 * directly against them.
 */
package com.game.sdk.lib.sdk_pay.wechat;

public enum WXAuthCode {
    SUCCESS(0), FAILURE(1), CANCEL(2), ;

    private int value;

    WXAuthCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int other) {
        return this.value == other;
    }
}
