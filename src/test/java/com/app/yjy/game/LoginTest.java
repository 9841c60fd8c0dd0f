/*
 * Checks the login side of ObdeLixGame against a local PlatformServer. Covered are the settings
 * read at onCreate, a successful server check, three kinds of rejected account, and the
 * floating-window logout reaching the game's listener.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.app.yjy.game.GameTesting.Answer;
import com.bignox.sdk.NoxSDKPlatform;
import com.obdelix.game.lib.util.Util;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * One server for the whole class, started before and stopped after all tests.
	 */
	private static PlatformServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final NoxSDKPlatform nox = NoxSDKPlatform.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		server = PlatformServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void onCreateOnPortraitActivityInitsNoxWithSettings() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ObdeLixGame.onCreate(activity);
		assertFalse(ObdeLixGame.isLandscape);
		// These values come from the manifest meta-data through Util's cached settings.
		assertEquals("10001", Util.getAppId(activity));
		assertEquals("a1b2c3d4e5f6", Util.getAppKey(activity));
		assertTrue(GameTesting.logged("夜神SDK初始化成功"));
	}

	@Test
	public void loginWithSignedInAccountAnswersWithServerCheck() throws Exception {
		// NoxSDKPlatform is a shared instance, so each test sets its signed-in account before
		// calling login.
		nox.signIn("u100", "nox-token");
		Answer answer = new Answer();
		ObdeLixGame.login(activity, answer);
		String msg = answer.next();
		assertTrue(msg, msg.startsWith("success:"));
		// The success text is the server's JSON reply: its result must be 1 and its uid must echo
		// the signed-in uid.
		JSONObject check = new JSONObject(msg.substring("success:".length()));
		assertEquals(1, check.getInt("result"));
		assertEquals("u100", check.getString("uid"));
	}

	@Test
	public void loginFailsForEmptyUidNoAccountOrRefusedCheck() throws Exception {
		// Empty uid, no account at all, and an empty token must each answer failure; the assertion
		// message names the uid that broke.
		String[][] accounts = {{"", "nox-token"}, {null, null}, {"u101", ""}};
		for (String[] account : accounts) {
			nox.signIn(account[0], account[1]);
			Answer answer = new Answer();
			ObdeLixGame.changeAccount(activity, answer);
			assertEquals(account[0], "failure", answer.next());
		}
	}

	@Test
	public void floatLogoutReachesGameListener() {
		boolean[] loggedOut = {false};
		ObdeLixGame.onCreate(activity, () -> loggedOut[0] = true);
		nox.floatLogout();
		// The listener is called synchronously, since no looper is idled before this check.
		assertTrue(loggedOut[0]);
	}
}
