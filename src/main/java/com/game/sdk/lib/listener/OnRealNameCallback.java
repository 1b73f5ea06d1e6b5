/*
 * RealNameChecker calls one of these on the main thread once its report ends.
 */
package com.game.sdk.lib.listener;

public interface OnRealNameCallback {

    void onSetSuccess();

    void onSetFailed();
}
