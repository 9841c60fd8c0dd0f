/*
 * Runs the SDK's own work just before the game's onExit.
 */
package com.obdelix.game.lib.callback;

/**
 * 退出游戏前SDK自己要做的事情
 */
public interface UtilExitCallback {

	void addExitFunntion();
}
