/*
 * Called once the player confirms exit in the exit dialog.
 */
package com.obdelix.game.lib.callback;

/**
 * 游戏实现的回调：确定退出游戏
 */
public interface ObdeLixGameExitCallback {

	void onExit();
}
