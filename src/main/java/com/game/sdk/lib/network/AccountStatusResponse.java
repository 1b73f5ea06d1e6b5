/*
 * Gson fills code from the data of a user/accountStatus answer.
 */
package com.game.sdk.lib.network;

public class AccountStatusResponse {

    /** 0: ready, 1: real name needed, 2: real-name state to be reported. */
    private int code;

    public int getCode() {
        return code;
    }
}
