/*
 * Fixed set of game events that SDKManager fans out; each delegate picks the ones it handles.
 */
package com.mobile.game.sdklib.third;

/**
 * The game events that SDKManager hands to the third-party SDK delegates.
 */
public enum SDKEvent {
    INIT,
    CREATE_ROLE,
    REGISTER,
    LOGIN,
    PAY,
    PAY_FINISH,
    PAY_FINISH_BY_SERVER,
    LOGOUT,
    ENTER_GAME_ACTIVITY
}
