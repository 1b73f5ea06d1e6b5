/*
 * Gson fills these fields from each answer body, and Utils.transformRequest turns any ret but 0
 * into an error carrying msg.
 */
package com.game.sdk.lib.network;

/**
 * The server's answer: ret 0 with data, or another ret with the message to show.
 */
public class BaseResponse<T> {

    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
