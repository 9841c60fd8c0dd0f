/*
 * Reads the SDK settings from the app's manifest meta-data once and sends form POSTs to the
 * platform server. Every request goes through post, which joins the server setting with an action
 * name, runs on a new thread and answers through an ObdeLixGameCallback on that thread. checkLogin
 * interprets the reply, repUserInfo only logs it, and getPayInfo hands it on raw. query encodes
 * the name-value pairs both for the POST body and for the web pay url.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.app.yjy.game.LogUtil;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置（AndroidManifest.xml 的 meta-data）和平台服务器的请求
 */
public class Util {

	/**
	 * Cached meta-data bundle, filled on first use by getSetting or by init, and shared by every
	 * thread that calls post.
	 */
	private static Bundle mSettings = null;

	/**
	 * 读取设置：appId、appKey、服务器地址
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		try {
			mSettings = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static String getAppId(Context context) {
		return getSetting(context, "OBDELIX_APP_ID");
	}

	public static String getAppKey(Context context) {
		return getSetting(context, "OBDELIX_APP_KEY");
	}

	private static String getSetting(Context context, String name) {
		if (mSettings == null) {
			init(context);
		}
		// aapt keeps a numeric value as a number, so it is read as an Object.
		Object value = mSettings.get(name);
		// A missing key gives an empty string rather than null.
		return value == null ? "" : value.toString();
	}

	/**
	 * 登陆验证：result 1 成功，其它失败
	 */
	public static void checkLogin(Context context, String uid, String token,
			String ext1, String ext2, final ObdeLixGameCallback callback) {
		post(context, "login", new ObdeLixGameCallback() {
			@Override
			public void onObdeLixGameSucess(String msg) {
				try {
					// optInt gives 0 when result is missing, so only an explicit 1 counts. For
					// example, {"result":0} and a reply that is not JSON both end in
					// onObdeLixGameFailure.
					if (1 == new JSONObject(msg).optInt("result")) {
						callback.onObdeLixGameSucess(msg);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onObdeLixGameFailure();
			}

			@Override
			public void onObdeLixGameFailure() {
				callback.onObdeLixGameFailure();
			}

			@Override
			public void onObdeLixGameCancel() {
				callback.onObdeLixGameCancel();
			}
		}, "uid", uid, "token", token, "ext1", ext1, "ext2", ext2);
	}

	/**
	 * 服务器下单，返回的数据交给 callback 判断
	 */
	public static void getPayInfo(Context context, String uid, String orderId,
			int amount, String productId, String productDesc,
			String productName, String yuanbao, String vip, int level,
			String partyName, String roleId, String roleName, String serverId,
			String serverName, String content, String balance,
			ObdeLixGameCallback callback) {
		// The reply is passed on as is, so the callback decides whether the order was accepted.
		post(context, "pay", callback, "uid", uid, "orderId", orderId,
				"amount", String.valueOf(amount), "productId", productId,
				"productDesc", productDesc, "productName", productName,
				"yuanbao", yuanbao, "vip", vip, "level", String.valueOf(level),
				"partyName", partyName, "roleId", roleId, "roleName", roleName,
				"serverId", serverId, "serverName", serverName, "content",
				content, "balance", balance);
	}

	/**
	 * 上报角色信息
	 */
	public static void repUserInfo(Context context, String uid,
			String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, long roleCTime,
			long rolechangeTime, int action) {
		// The reply is only logged; the game gets no answer for a report, and a failure is not
		// retried.
		post(context, "report", new ObdeLixGameCallback() {
			@Override
			public void onObdeLixGameSucess(String msg) {
				LogUtil.showLog("repUserInfo = " + msg);
			}

			@Override
			public void onObdeLixGameFailure() {
				LogUtil.showLog("repUserInfo 失败");
			}

			@Override
			public void onObdeLixGameCancel() {
				onObdeLixGameFailure();
			}
		}, "uid", uid, "serviceid", serviceid, "serviceName", serviceName,
				"roleId", roleId, "roleName", roleName, "level", level,
				"partyName", partyName, "roleCTime", String.valueOf(roleCTime),
				"rolechangeTime", String.valueOf(rolechangeTime), "action",
				String.valueOf(action));
	}

	/**
	 * POST 表单到服务器地址 + action，在子线程里；回答的文字交给 onObdeLixGameSucess，请求失败
	 * 走 onObdeLixGameFailure，都在那个子线程上
	 * 
	 * @param fields
	 *            名字、值、名字、值……
	 */
	public static void post(Context context, final String action,
			final ObdeLixGameCallback callback, final String... fields) {
		// The action is appended with no separator, so the OBDELIX_URL setting must end exactly
		// where the action name begins, e.g. a base ending in a slash followed by login.
		final String url = getSetting(context, "OBDELIX_URL") + action;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Ten seconds each for connecting and for reading; a timeout throws an
					// IOException and ends in onObdeLixGameFailure.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(query(fields).getBytes("UTF-8"));
					out.close();
					// For HTTP statuses of 400 and above HttpURLConnection throws here, so such
					// replies also go to onObdeLixGameFailure.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					// All bytes are collected before decoding, so a UTF-8 character split across
					// two 1024-byte reads still decodes correctly.
					for (int n; (n = in.read(buffer)) != -1;) {
						bytes.write(buffer, 0, n);
					}
					in.close();
					answer = bytes.toString("UTF-8");
				} catch (IOException e) {
					LogUtil.showLog(action + " 请求失败: " + e);
					callback.onObdeLixGameFailure();
					return;
				}
				// Reached only when the whole reply was read; each request calls exactly one of
				// the two callbacks.
				callback.onObdeLixGameSucess(answer);
			}
		}).start();
	}

	/**
	 * 名字、值、名字、值…… 编成 a=1&b=2
	 */
	static String query(String... fields) {
		StringBuilder query = new StringBuilder();
		try {
			// fields must come in name-value pairs; an odd count makes fields[i + 1] run past the
			// end.
			for (int i = 0; i < fields.length; i += 2) {
				// Only values are URL-encoded in UTF-8, with spaces as plus and null as the text
				// null. For example, query("a", "1", "b", "x y") gives a=1&b=x+y.
				query.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return query.toString();
	}
}
