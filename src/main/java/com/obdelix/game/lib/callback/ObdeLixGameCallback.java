/*
 * Receives a login or payment outcome: success with text, failure, or cancel.
 */
package com.obdelix.game.lib.callback;

/**
 * 游戏实现的回调：登陆、支付的结果
 */
public interface ObdeLixGameCallback {

	void onObdeLixGameSucess(String msg);

	void onObdeLixGameFailure();

	void onObdeLixGameCancel();
}
