/*
 * Called when a logout from the floating window succeeds.
 */
package com.obdelix.game.lib.callback;

/**
 * 游戏实现的回调：悬浮窗注销成功
 */
public interface ObdeLixGameLogoutListener {

	void onLogoutSuccess();
}
