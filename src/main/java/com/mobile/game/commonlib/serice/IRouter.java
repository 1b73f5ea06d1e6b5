package com.mobile.game.commonlib.serice;

/**
 * The app's page router, set once at start through STRouterUtil.
 */
public interface IRouter {
}
