/*
 * Gson fills isNew from the data of a user/sendCode answer.
 */
package com.game.sdk.lib.network;

public class SendCodeResponse {

    /** 1 when the mobile number has no account yet. */
    private int isNew;

    public int getIsNew() {
        return isNew;
    }
}
