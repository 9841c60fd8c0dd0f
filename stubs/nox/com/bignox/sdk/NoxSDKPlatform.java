/*
 * Stand-in for the Nox channel SDK (sign-in and billing), which no registry serves: a plain
 * replacement that lets the project run, with only the members the project calls.
 */
package com.bignox.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

public class NoxSDKPlatform {

	public static final int UNPAID = 1509;
	public static final int NOT_SIGNED_IN = 1001;

	private static final NoxSDKPlatform INSTANCE = new NoxSDKPlatform();

	private KSUserEntity account;
	private OnLogoutListener logoutListener;
	private int nextConsumeStatus = UNPAID;
	private KSConsumeEntity lastConsume;
	private String[] lastGameInfo;

	public static NoxSDKPlatform getInstance() {
		return INSTANCE;
	}

	/** 1005 when app id and key are non-empty, else 1006. */
	public static void init(KSAppEntity app, Context context, OnInitListener listener) {
		boolean ok = !TextUtils.isEmpty(app.getAppId()) && !TextUtils.isEmpty(app.getAppKey());
		listener.finish(new NoxEvent<KSAppEntity>(ok ? 1005 : 1006, app));
	}

	/** Status 0 with the account signed in by signIn(), else NOT_SIGNED_IN. */
	public void noxLogin(OnLoginListener listener) {
		listener.finish(new NoxEvent<KSUserEntity>(account == null ? NOT_SIGNED_IN : 0, account));
	}

	public void registerLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	/** Keeps the order and answers the status set by setNextConsumeStatus(), else UNPAID. */
	public void noxConsume(KSConsumeEntity order, OnConsumeListener listener) {
		lastConsume = order;
		int status = nextConsumeStatus;
		nextConsumeStatus = UNPAID;
		listener.finish(new NoxEvent<KSConsumeEntity>(status, order));
	}

	public void noxSendGameInfo(String roleId, String roleName, String level, String serverId,
			String serverName, String partyName, String roleType) {
		lastGameInfo = new String[] {roleId, roleName, level, serverId, serverName, partyName, roleType};
	}

	public void noxResume() {
		Log.i("Nox", "noxResume");
	}

	public void noxPause() {
		Log.i("Nox", "noxPause");
	}

	public void noxDestroy() {
		Log.i("Nox", "noxDestroy");
	}

	// Stand-in only: the player's part, and what a test reads back.

	/** The player signs in with this account (an empty uid allowed); a null uid signs out. */
	public void signIn(String uid, String accessToken) {
		account = uid == null ? null : new KSUserEntity(uid, accessToken);
	}

	/** The player logs out from the float window: status 0 to the registered listener. */
	public void floatLogout() {
		KSUserEntity user = account;
		account = null;
		if (logoutListener != null) {
			logoutListener.finish(new NoxEvent<KSUserEntity>(0, user));
		}
	}

	/** The status the next noxConsume answers; only a test sets it. */
	public void setNextConsumeStatus(int status) {
		nextConsumeStatus = status;
	}

	public KSConsumeEntity getLastConsume() {
		return lastConsume;
	}

	public String[] getLastGameInfo() {
		return lastGameInfo;
	}
}
