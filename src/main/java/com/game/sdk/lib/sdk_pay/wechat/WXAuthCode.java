package com.game.sdk.lib.sdk_pay.wechat;

public enum WXAuthCode {
    SUCCESS(0), FAILURE(1), CANCEL(2), ;

    private int i;

    WXAuthCode(int i) {
        this.i = i;
    }

    public int value() {
        return i;
    }

    /**
     * This overloads Object.equals rather than overriding it. It compares the stored code with a
     * raw int.
     */
    public boolean equals(int i) {
        return this.i == i;
    }
}
