/*
 * A view contract with one call, showMessage, typed by its presenter P.
 */
package com.game.sdk.lib.mvp;

/**
 * The view side of a presenter P.
 */
public interface CommonViewBinder<P> {

    void showMessage(String message);
}
