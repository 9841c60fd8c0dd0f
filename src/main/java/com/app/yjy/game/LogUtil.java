/*
 * Collects the SDK's small UI and logging helpers. Every log line goes through showLog at error
 * level under one tag, and the pay and role-report dumps only build one long line for it. The
 * splash and exit dialogs build their views from resources looked up by name through ResourceUtil.
 * No state is kept between calls: each call makes a fresh Dialog, and the exit dialog runs the
 * SDK's own exit work before telling the game.
 */
package com.app.yjy.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.UtilExitCallback;
import com.telmerel.sdk.utils.ResourceUtil;

/**
 * 日志、闪屏和退出对话框
 */
public class LogUtil {

	/**
	 * Tests read the log back by this tag, so changing it changes which lines GameTesting.logged
	 * can find.
	 */
	public static final String TAG = "19you";

	public static void showLog(String msg) {
		// Error level is used for every message, ordinary ones included.
		Log.e(TAG, msg);
	}

	public static void showLogOfPay(String uid, String orderId, int amount,
			String productId, String productDesc, String productName,
			String yuanbao, String vip, int level, String partyName,
			String roleId, String roleName, String serverId,
			String serverName, String content, String balance, String gameName) {
		showLog("pay: uid = " + uid + " orderId = " + orderId + " amount = "
				+ amount + " productId = " + productId + " productDesc = "
				+ productDesc + " productName = " + productName + " yuanbao = "
				+ yuanbao + " vip = " + vip + " level = " + level
				+ " partyName = " + partyName + " roleId = " + roleId
				+ " roleName = " + roleName + " serverId = " + serverId
				+ " serverName = " + serverName + " content = " + content
				+ " balance = " + balance + " gameName = " + gameName);
	}

	public static void showLogOfSubmitData(String uid, String serviceid,
			String serviceName, String roleId, String roleName, String level,
			String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		showLog("submitData: uid = " + uid + " serviceid = " + serviceid
				+ " serviceName = " + serviceName + " roleId = " + roleId
				+ " roleName = " + roleName + " level = " + level
				+ " partyName = " + partyName + " gameName = " + gameName
				+ " roleType = " + roleType + " vip = " + vip
				+ " gamemoney = " + gamemoney + " action = " + action
				+ " roleCTime = " + roleCTime + " rolechangeTime = "
				+ rolechangeTime);
	}

	/**
	 * 闪屏图片：oneninegame_splash_l（横屏）、oneninegame_splash_p（竖屏）
	 */
	private static int getSplashId(Context context, boolean isLandscape) {
		// ResourceUtil gives 0 when the app package has no drawable of that name, which
		// isObdeLixGameSplash treats as no splash.
		return ResourceUtil.getDrawableId(context, isLandscape ? "oneninegame_splash_l" : "oneninegame_splash_p");
	}

	/**
	 * 应用有没有闪屏图片
	 */
	public static boolean isObdeLixGameSplash(Context context) {
		// Reads the static orientation flag on ObdeLixGame, so the answer depends on what that
		// flag holds at the moment of the call.
		return getSplashId(context, ObdeLixGame.isLandscape) != 0;
	}

	/**
	 * 显示闪屏 time 毫秒
	 */
	public static void showSplashDialog(Context context, boolean isLandscape, int time) {
		final Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "oneninegame_splash_dialog"));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// With a missing drawable the id is 0 and the image view stays empty, so only the dialog
		// style shows.
		image.setImageResource(getSplashId(context, isLandscape));
		dialog.setContentView(image);
		// Not cancelable, so the back key cannot close it early; only the delayed dismiss below
		// ends it.
		dialog.setCancelable(false);
		dialog.show();
		// The dismiss runs on the main looper after time milliseconds: with 2000 the dialog still
		// shows at 1999 ms and is gone at 2000 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, time);
	}

	/**
	 * 退出对话框：确定先 addExitFunntion() 再 onExit()，取消只关闭
	 */
	public static void ExitGameDialog(Context context,
			final ObdeLixGameExitCallback callback,
			final UtilExitCallback utilExitCallback) {
		final Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "fuse19_style_Dialog"));
		dialog.setContentView(ResourceUtil.getLayoutId(context, "fuse19_init_dialog"));
		((TextView) dialog.findViewById(ResourceUtil.getId(context, "fuse19_title"))).setText("提示");
		((TextView) dialog.findViewById(ResourceUtil.getId(context, "fuse19_msg"))).setText("确定要退出游戏吗？");
		dialog.findViewById(ResourceUtil.getId(context, "fuse19_btn_cancel")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; neither callback is called.
				dialog.dismiss();
			}
		});
		dialog.findViewById(ResourceUtil.getId(context, "fuse19_btn_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss first, then the SDK's exit work, then the game's onExit; SplashExitTest
				// checks that addExitFunntion runs before onExit.
				dialog.dismiss();
				utilExitCallback.addExitFunntion();
				callback.onExit();
			}
		});
		dialog.show();
	}
}
