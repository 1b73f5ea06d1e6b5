/*
 * Gson fills userName from a login answer; saveLoginUserInfo stores it.
 */
package com.game.sdk.lib.network;

public class LoginResponse {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
