/*
 * An immutable result: all fields are final and set only by the constructor, so every subscriber
 * can share one instance.
 */
package com.mobile.game.sdklib.event;

/**
 * A pay result posted on EventBus: type 1 is Alipay, 2 is WeChat.
 */
public class PayEvent {

    public final int type;
    public final boolean success;
    public final String message;

    public PayEvent(int type, boolean success, String message) {
        this.type = type;
        this.success = success;
        this.message = message;
    }
}
