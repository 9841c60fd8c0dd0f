package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.ObdeLixGameLogoutListener;
import com.obdelix.game.lib.callback.UtilExitCallback;
import com.obdelix.game.lib.util.SdkTeleUtils;
import com.obdelix.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between the game and the Nox SDK. Callbacks live in static fields, so a newer
 * login call replaces the earlier login callback.
 */
public class ObdeLixGame {

	public static final boolean isTestUrl = true; // 是否是测试环境
	public static final int testAmount = 1; // 测试支付金额
	/**
	 * Action codes passed to submitData as "action": 1 enter server, 2 create role, 3 enter game,
	 * 4 level up, 5 exit game.
	 */
	public static final int SELECTSERVER = 1;
	public static final int CREATEROLE = 2;
	public static final int ENTERGAME = 3;
	public static final int LEVELCHANGE = 4;
	public static final int EXITGAME = 5;
	/**
	 * Defaults to landscape and is only changed by onCreate(Context).
	 */
	public static boolean isLandscape = true;

	private static ObdeLixGameLogoutListener mLogoutListener = null;

	private static ObdeLixGameCallback mLoginCallback = null;

	private static ObdeLixGameCallback mPayCallback = null;

	private static ObdeLixGameExitCallback mExitCallback = null;

	private static boolean isShowLogin = true;
	// 注销登陆完成
	private static boolean isLogoutShowLogin = false;

	/**
	 * SDK初始化
	 * 
	 * @param context
	 */
	@Deprecated
	public static void init(Context context) {

		LogUtil.showLog("19you - init()");

	}

	/**
	 * 闪屏页面，Activity的onCreate()方法初始化（初始化第一次调用，或者游戏闪屏界面调用）
	 * 
	 * @param context
	 * @param isLandscape
	 */
	public static void splash(Context context, boolean isLandscape) {

		LogUtil.showLog("19you - splash()");

		if (LogUtil.isObdeLixGameSplash(context)) {
			// Shows the splash for 2000 ms only when LogUtil reports that a splash
			// applies to this context.
			LogUtil.showSplashDialog(context, isLandscape, 2 * 1000);
		}
	}

	/**
	 * 登陆，覆盖游戏中的登陆逻辑
	 * 
	 * @param context
	 * @param callback
	 */
	public static void login(final Context context,
			final ObdeLixGameCallback callback) {
		// Stored before the early return, so a skipped call still replaces the previous login
		// callback.
		mLoginCallback = callback;
		// When this flag is set, the call only stores the callback and clears the flag. The next
		// login() call goes through to the Nox login, so one call is swallowed per time the flag
		// is set.
		if (ObdeLixGame.isLogoutShowLogin) {
			ObdeLixGame.isLogoutShowLogin = false;
			return;
		}

		if (callback != null) {
			LogUtil.showLog("logincallback not null");
		}

		// If this is false, the callback is stored but never invoked, and no login UI appears.
		if (ObdeLixGame.isShowLogin) {

			LogUtil.showLog("19you - login()");

			NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {
				@Override
				public void finish(final NoxEvent<KSUserEntity> event) {
					LogUtil.showLog("event.getStatus() = " + event.getStatus());
					// 0: 登陆成功
					if (event.getStatus() == 0) {
						String uid = event.getObject().getUid();
						String token = event.getObject().getAccessToken();
						LogUtil.showLog("uid = " + uid);
						if (TextUtils.isEmpty(uid)) {
							callback.onObdeLixGameFailure();
						} else {
							LogUtil.showLog("uid = " + uid);
							// The uid and token from Nox are checked by Util.checkLogin, which
							// reports to the game's callback. The login result reaches the game
							// only through this call.
							Util.checkLogin(context, uid, token, "", "",
									callback);
						}
					} else {
						callback.onObdeLixGameFailure();
					}
				}
			});
		}
	}

	/**
	 * 切换账号
	 * 
	 * @param context
	 * @param callback
	 */
	public static void changeAccount(final Context context,
			final ObdeLixGameCallback callback) {
		LogUtil.showLog("19you - changeAccount()");
		// Same path as login(), including the logout flag and the isShowLogin check.
		login(context, callback);
	}

	/**
	 * 支付
	 *
	 * @param context
	 * @param uid
	 * @param orderId
	 *            游戏订单
	 * @param amount
	 *            支付金额
	 * @param productId
	 *            商品id
	 * @param productDesc
	 *            商品描述
	 * @param productName
	 *            商品名字
	 * @param yuanbao
	 *            元宝数量
	 * @param vip
	 *            VIP等级
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            帮派或者公会名
	 * @param roleId
	 *            游戏内角色id
	 * @param roleName
	 *            角色名
	 * @param serverId
	 * @param serverName
	 * @param content
	 *            透传信息
	 * @param balance
	 *            余额
	 * @param gameName
	 *            游戏名
	 * @param callback
	 */
	public static void pay(final Context context, final String uid,
			final String orderId, final int amount, final String productId,
			final String productDesc, final String productName, String yuanbao,
			String vip, int level, String partyName, final String roleId,
			final String roleName, final String serverId, final String serverName,
			final String content, final String balance, final String gameName,
			final ObdeLixGameCallback callback) {

		LogUtil.showLogOfPay(uid, orderId, amount, productId, productDesc,
				productName, yuanbao, vip, level, partyName, roleId, roleName,
				serverId, serverName, content, balance, gameName);
		Util.getPayInfo(context, uid, orderId, amount, productId, productDesc,
				productName, yuanbao, vip, level, partyName, roleId, roleName,
				serverId, serverName, content, balance,
				new ObdeLixGameCallback() {
					@Override
					public void onObdeLixGameSucess(String msg) {
						try {
							JSONObject payObj = new JSONObject(msg);
							int result = payObj.optInt("result");
							// optInt returns 0 for a missing or non-numeric "result", so only an
							// explicit 1 continues. Anything else reports failure.
							if (1 == result) {
								int swop = payObj.optInt("swop");
								// Any swop value other than 1, including a missing one (0), takes
								// the Nox in-app consume path below.
								if (swop == 1) { // 1: 打开网页支付
									String url = payObj.optString("url");
									SdkTeleUtils.open19PayWeb(context, url,
											uid, amount, roleId, roleName,
											serverId, productName, orderId,
											gameName, callback);
								} else {
									// 支付参数
									String callbackUrl = payObj
											.optString("callBack");
									// The Nox order uses the server-issued order_id, not the
									// game's orderId. The game's id reaches the server only
									// through getPayInfo.
									String orderId_19 = payObj
											.optString("order_id");
									String ch_uid = payObj.optString("ch_uid");
									LogUtil.showLog("orderId_19 = "
											+ orderId_19 + " ch_uid = " + ch_uid
											+ " callbackUrl = " + callbackUrl);
									KSConsumeEntity payEntity = new KSConsumeEntity();
									payEntity.setGoodsOrderId(orderId_19);
									// productName and productDesc are trimmed here, so both must
									// be non-null on the consume path.
									payEntity.setGoodsTitle(productName.trim());
									payEntity.setGoodsDesc(productDesc.trim());
									payEntity.setPrivateInfo(content);
									// The amount is passed through unchanged from pay(). No unit
									// conversion happens in this class.
									payEntity.setOrderCoin(amount);
									payEntity.setNotifyUrl(callbackUrl);

									NoxSDKPlatform.getInstance().noxConsume(
											payEntity,
											new OnConsumeListener() {
												@Override
												public void finish(
														final NoxEvent<KSConsumeEntity> event) {
													// Only these four statuses reach the game. Any other
													// status leaves the pay callback uncalled.
													switch (event.getStatus()) {
													case 0: // 支付成功
														callback.onObdeLixGameSucess("支付成功");
														break;
													case 1503: // 支付失败
														callback.onObdeLixGameFailure();
														break;
													case 1509: // 支付取消
														callback.onObdeLixGameCancel();
														break;
													// Cancelling and continuing the game counts as
													// failure, not cancel. Only 1509 maps to
													// onObdeLixGameCancel.
													case 1510: // 取消支付，继续游戏
														callback.onObdeLixGameFailure();
														break;
													}
												}
											});
								}

							} else {
								callback.onObdeLixGameFailure();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onObdeLixGameFailure();
						}
					}

					@Override
					public void onObdeLixGameFailure() {
						// Server-side order creation failed, so the failure is forwarded
						// unchanged.
						callback.onObdeLixGameFailure();
					}

					@Override
					public void onObdeLixGameCancel() {
						callback.onObdeLixGameCancel();
					}
				});
	}

	/**
	 * 退出游戏，覆盖游戏中的退出游戏逻辑
	 * 
	 * @param context
	 * @param callback
	 */
	public static void exitGame(final Context context,
			final ObdeLixGameExitCallback callback) {
		LogUtil.showLog("19you - exitGame()");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.ExitGameDialog(context, callback,
						new UtilExitCallback() {
							@Override
							public void addExitFunntion() {

							}
						});

			}
		});
	}

	/**
	 * 上报分服数据，选择游戏分服之后
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param gameName
	 * @param action
	 */
	public static void selectServer(final Context context,
			final String uid, final String serviceid,
			final String serviceName, final String gameName,
			final int action) {
		LogUtil.showLog("19you - selectServer()");
		// Role fields are the literal string "NULL", not null, and both times are 0. The gameName
		// argument is replaced by "NULL" as well.
		submitData(context, uid, serviceid, serviceName, "NULL", "NULL",
				"NULL", "NULL", "NULL", "NULL", "NULL", "NULL", action, 0, 0);
	}

	/**
	 * 上报创建角色数据
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param partyName
	 * @param gameName
	 * @param roleType
	 * @param vip
	 * @param gamemoney
	 * @param action
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void createRole(final Context context,
			final String uid, final String serviceid,
			final String serviceName, final String roleId,
			final String roleName, final String level, final String partyName,
			final String gameName, final String roleType, final String vip,
			final String gamemoney, final int action, final long roleCTime,
			final long rolechangeTime) {
		LogUtil.showLog("19you - createRole()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName,
				level, partyName, gameName, roleType, vip, gamemoney, action,
				roleCTime, rolechangeTime);
	}

	/**
	 * 上报进入游戏
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param partyName
	 * @param gameName
	 * @param roleType
	 * @param vip
	 * @param gamemoney
	 * @param action
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void enterGame(final Context context,
			final String uid, final String serviceid,
			final String serviceName, final String roleId,
			final String roleName, final String level, final String partyName,
			final String gameName, final String roleType, final String vip,
			final String gamemoney, final int action, final long roleCTime,
			final long rolechangeTime) {
		LogUtil.showLog("19you - enterGame()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName,
				level, partyName, gameName, roleType, vip, gamemoney, action,
				roleCTime, rolechangeTime);

		// After the report to the own server, the same role data also goes to Nox. A fixed "未知"
		// string fills the sixth argument in place of partyName.
		NoxSDKPlatform.getInstance().noxSendGameInfo(roleId, roleName, level,
				serviceid, serviceName, "未知", roleType);
	}

	/**
	 * 角色升级上传事件
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param partyName
	 * @param gameName
	 * @param roleType
	 * @param vip
	 * @param gamemoney
	 * @param action
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void levelChange(Context context, String uid,
			String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName,
			String roleType, String vip, String gamemoney, int action,
			long roleCTime, long rolechangeTime) {
		LogUtil.showLog("19you - levelChange()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName,
				level, partyName, gameName, roleType, vip, gamemoney, action,
				roleCTime, rolechangeTime);
	}

	/**
	 * 上报退出游戏数据
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param partyName
	 * @param gameName
	 * @param roleType
	 * @param vip
	 * @param gamemoney
	 * @param action
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void exitGame(final Context context, final String uid,
			final String serviceid, final String serviceName,
			final String roleId, final String roleName, final String level,
			final String partyName, final String gameName,
			final String roleType, final String vip, final String gamemoney,
			final int action, final long roleCTime, final long rolechangeTime) {
		LogUtil.showLog("19you - exitGame()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName,
				level, partyName, gameName, roleType, vip, gamemoney, action,
				roleCTime, rolechangeTime);
	}

	/**
	 * 提交角色信息
	 * 
	 * @param context
	 * @param uid
	 *            渠道账号
	 * @param serviceid
	 *            服编号
	 * @param serviceName
	 *            服名
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            角色所属公会（帮派，部落，联盟等）
	 * @param gameName
	 *            游戏名
	 * @param roleType
	 *            角色类型
	 * @param vip
	 *            VIP等级
	 * @param gamemoney
	 *            游戏币
	 * @param action
	 *            type: 1=进入服 2=创建角色 3=进入游戏 4=角色升级 5=退出游戏
	 * @param roleCTime
	 *            角色创建时间
	 * @param rolechangeTime
	 *            角色升级时间
	 */
	private static void submitData(final Context context,
			final String uid, final String serviceid,
			final String serviceName, final String roleId,
			final String roleName, final String level, final String partyName,
			final String gameName, final String roleType, final String vip,
			final String gamemoney, final int action, final long roleCTime,
			final long rolechangeTime) {
		LogUtil.showLogOfSubmitData(uid, serviceid, serviceName, roleId,
				roleName, level, partyName, gameName, roleType, vip, gamemoney,
				action, roleCTime, rolechangeTime);
		// Only part of the data is sent. gameName, roleType, vip and gamemoney reach the log above
		// but not repUserInfo.
		Util.repUserInfo(context, uid, serviceid, serviceName, roleId,
				roleName, level, partyName, roleCTime, rolechangeTime, action);
	}

	// *********** 生命周期相关 ****************************************************

	/**
	 * 初始化 放在onCreate方法中
	 * 
	 * @param context
	 */
	public static void onCreate(final Context context) {
		LogUtil.showLog("19you - onCreate()");
		Util.init(context);
		// The context must be an Activity. Only exact SCREEN_ORIENTATION_PORTRAIT sets isLandscape
		// to false. Sensor or reverse portrait leave it true, and nothing here sets it back to
		// true.
		int requestedOrientation = ((Activity) context)
				.getRequestedOrientation();
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			isLandscape = false;
		}
		final KSAppEntity noxKey = new KSAppEntity();
		noxKey.setAppId(Util.getAppId(context));
		noxKey.setAppKey(Util.getAppKey(context));
		// The init result is only logged; 1005 is success and 1006 is failure. The game is not
		// told either way, and other statuses are ignored.
		NoxSDKPlatform.init(noxKey, context, new OnInitListener() {
			@Override
			public void finish(NoxEvent<KSAppEntity> event) {
				switch (event.getStatus()) {
				case 1005: {
					LogUtil.showLog("夜神SDK初始化成功");
					break;
				}
				case 1006: {
					LogUtil.showLog("夜神SDK初始化失败");
					break;
				}
				}
			}
		});
	}

	public static void onCreate(final Context context,
			final ObdeLixGameLogoutListener listener) {
		LogUtil.showLog("19you - onCreate new()");
		// Use this overload to receive float-window logouts. The single-argument onCreate
		// registers no logout listener.
		mLogoutListener = listener;
		onCreate(context);
		// Registered after onCreate(context) has started Nox init. Only status 0 is forwarded, and
		// the listener is called directly, so it must be non-null.
		NoxSDKPlatform.getInstance().registerLogoutListener(
				new OnLogoutListener() {
					@Override
					public void finish(NoxEvent<KSUserEntity> event) {

						switch (event.getStatus()) {

						case 0: {
							LogUtil.showLog("STATE_LOGOUT_SUCCESS = 悬浮注销");
							listener.onLogoutSuccess();
							break;
						}
						}
					}
				});
	}

	/**
	 * Activity的onStart()方法调用它
	 * 
	 * @param context
	 */
	public static void onStart(final Context context) {
		LogUtil.showLog("19you - onStart()");
	}

	/**
	 * Activity的onResume()方法调用它
	 * 
	 * @param context
	 */
	public static void onResume(final Context context) {
		LogUtil.showLog("19you - onResume()");
		NoxSDKPlatform.getInstance().noxResume();
	}

	/**
	 * Activity的onPause()方法调用它
	 * 
	 * @param context
	 */
	public static void onPause(final Context context) {
		LogUtil.showLog("19you - onPause()");
		NoxSDKPlatform.getInstance().noxPause();

	}

	/**
	 * Activity的onStop()方法调用它
	 * 
	 * @param context
	 */
	public static void onStop(final Context context) {
		LogUtil.showLog("19you - onStop()");
	}

	/**
	 * Activity的onRestart()方法调用它
	 * 
	 * @param context
	 */
	public static void onRestart(final Context context) {
		LogUtil.showLog("19you - onRestart()");
	}

	/**
	 * Activity的onDestroy()方法调用它
	 * 
	 * @param context
	 */
	public static void onDestroy(final Context context) {
		LogUtil.showLog("19you - onDestroy()");
		NoxSDKPlatform.getInstance().noxDestroy();
	}

	/**
	 * Activity的onNewIntent()方法调用它
	 * 
	 * @param newIntent
	 *            Intent
	 * @param context
	 */
	public static void onNewIntent(Intent newIntent, final Context context) {
		LogUtil.showLog("19you - onNewIntent()");
	}

	/**
	 * Activity的onBackPressed()方法调用它
	 * 
	 * @param context
	 */
	public static void onBackPressed(final Context context) {
		LogUtil.showLog("19you - onBackPressed()");
	}

	/**
	 * Activity的onActivityResult()方法调用它
	 * 
	 * @param context
	 */
	public static void onActivityResult(final Context context, int requestCode,
			int resultCode, Intent data) {
		LogUtil.showLog("19you - onActivityResult()");
	}

}
