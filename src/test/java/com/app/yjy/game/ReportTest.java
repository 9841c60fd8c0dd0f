/*
 * Checks that the role calls of ObdeLixGame reach the server as report posts with the right action
 * and fields, and that the role info also reaches NoxSDKPlatform.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bignox.sdk.NoxSDKPlatform;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	private PlatformServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private Map<String, String> report(int action) {
		// Each report is found by its action value, since every post runs on its own thread and
		// the server may receive them in any order.
		return server.reports().stream().filter(r -> r.get("action").equals(String.valueOf(action))).findFirst().get();
	}

	@Test
	public void roleCallsReachServerWithActionAndFields() throws Exception {
		ObdeLixGame.selectServer(activity, "u1", "s1", "一服", "游戏", ObdeLixGame.SELECTSERVER);
		ObdeLixGame.createRole(activity, "u1", "s1", "一服", "r1", "角色", "1", "帮派", "游戏", "战士", "0", "100",
				ObdeLixGame.CREATEROLE, 1000L, 1000L);
		ObdeLixGame.enterGame(activity, "u1", "s1", "一服", "r1", "角色", "1", "帮派", "游戏", "战士", "0", "100",
				ObdeLixGame.ENTERGAME, 1000L, 1000L);
		ObdeLixGame.levelChange(activity, "u1", "s1", "一服", "r1", "角色", "2", "帮派", "游戏", "战士", "0", "100",
				ObdeLixGame.LEVELCHANGE, 1000L, 2000L);
		ObdeLixGame.exitGame(activity, "u1", "s1", "一服", "r1", "角色", "2", "帮派", "游戏", "战士", "0", "100",
				ObdeLixGame.EXITGAME, 1000L, 2000L);
		// Waits for all five posts, running the main looper meanwhile.
		GameTesting.until(() -> server.reports().size() == 5);

		// Server selection has no role yet, so the role fields arrive as NULL and both times as 0.
		assertEquals("{uid=u1, serviceid=s1, serviceName=一服, roleId=NULL, roleName=NULL, level=NULL, partyName=NULL,"
				+ " roleCTime=0, rolechangeTime=0, action=1}", report(ObdeLixGame.SELECTSERVER).toString());
		// Template for the four role reports, where only level and change time differ:
		// LEVELCHANGE, for example, sends level 2 and rolechangeTime 2000.
		String role = "{uid=u1, serviceid=s1, serviceName=一服, roleId=r1, roleName=角色, level=%s, partyName=帮派,"
				+ " roleCTime=1000, rolechangeTime=%s, action=%d}";
		assertEquals(String.format(role, "1", "1000", ObdeLixGame.CREATEROLE), report(ObdeLixGame.CREATEROLE).toString());
		assertEquals(String.format(role, "1", "1000", ObdeLixGame.ENTERGAME), report(ObdeLixGame.ENTERGAME).toString());
		assertEquals(String.format(role, "2", "2000", ObdeLixGame.LEVELCHANGE), report(ObdeLixGame.LEVELCHANGE).toString());
		assertEquals(String.format(role, "2", "2000", ObdeLixGame.EXITGAME), report(ObdeLixGame.EXITGAME).toString());
		// The last game info given to NoxSDKPlatform, including the entry 未知 that the test never
		// passes.
		assertArrayEquals(new String[] {"r1", "角色", "1", "s1", "一服", "未知", "战士"},
				NoxSDKPlatform.getInstance().getLastGameInfo());
	}
}
