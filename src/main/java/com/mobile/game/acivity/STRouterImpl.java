/*
 * Implements IRouter, which declares no methods, so it adds no behaviour.
 */
package com.mobile.game.acivity;

import com.mobile.game.commonlib.serice.IRouter;

public class STRouterImpl implements IRouter {
}
