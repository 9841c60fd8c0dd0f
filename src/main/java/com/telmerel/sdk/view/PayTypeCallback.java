/*
 * Moves the worker-thread reply of the paytype request to the UI thread. Every reply, failure and
 * cancel becomes one PayTypeRunnable run with JSON text.
 */
package com.telmerel.sdk.view;

import android.app.Activity;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;

/**
 * 支付方式请求的回答：交给 UI 线程上的 PayTypeRunnable
 */
class PayTypeCallback implements ObdeLixGameCallback {

	final TanZiPayActivity payActivity;
	private final Activity activity;

	PayTypeCallback(TanZiPayActivity payActivity, Activity activity) {
		this.payActivity = payActivity;
		this.activity = activity;
	}

	@Override
	public void onObdeLixGameSucess(String json) {
		// post calls this on its worker thread, so the runnable is posted to the UI thread.
		activity.runOnUiThread(new PayTypeRunnable(this, json, activity));
	}

	// 请求失败和 result 0 一样
	@Override
	public void onObdeLixGameFailure() {
		onObdeLixGameSucess("{\"result\":0}");
	}

	@Override
	public void onObdeLixGameCancel() {
		onObdeLixGameFailure();
	}
}
