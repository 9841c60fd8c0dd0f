package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.app.yjy.game.GameTesting;
import com.app.yjy.game.GameTesting.Answer;
import com.app.yjy.game.ObdeLixGame;
import com.bignox.sdk.NoxSDKPlatform;
import com.telmerel.sdk.bean.PayTypeBean;
import com.telmerel.sdk.utils.ResourceUtil;
import com.telmerel.sdk.view.TanZiPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import platform.PlatformServer;

/**
 * The start (README): a game plays through the SDK under Robolectric against the platform stand-in,
 * printing the SDK's log and each answer. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		PlatformServer server = PlatformServer.start(0);
		// The player's part: an account signed in to Nox.
		NoxSDKPlatform.getInstance().signIn("player1", "nox-token-1");

		// setup() runs create, start and resume, so ObdeLixGame.onCreate and splash have already
		// run here.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = game.get();
		// Lets main-thread work delayed by up to two seconds run before login is called.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

		Answer login = new Answer();
		ObdeLixGame.login(activity, login);
		System.out.println("game: login -> " + login.next());

		ObdeLixGame.enterGame(activity, "player1", "s1", "一服", "r1", "小明", "1", "无", "测试游戏", "战士", "0",
				"100", ObdeLixGame.ENTERGAME, System.currentTimeMillis() / 1000, 0);

		Answer pay = new Answer();
		ObdeLixGame.pay(activity, "player1", "game-order-1", 6, "p6", "60元宝", "元宝", "60", "0", 1, "无", "r1",
				"小明", "s1", "一服", "透传", "100", "测试游戏", pay);
		System.out.println("game: pay -> " + pay.next());

		// Robolectric only records started activities, so the Intent is taken back from the shadow
		// to build TanZiPayActivity with its "remain" extra.
		activity.startActivity(new Intent(activity, TanZiPayActivity.class).putExtra("remain", "12.0"));
		TanZiPayActivity charge = Robolectric.buildActivity(TanZiPayActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = charge.findViewById(ResourceUtil.getId(charge, "ycx_paytype_listView"));
		// The list's adapter is set later, so the rows are read only once it exists.
		GameTesting.until(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("charge center: " + ((PayTypeBean) list.getItemAtPosition(i)).getName());
		}

		ObdeLixGame.exitGame(activity, () -> System.out.println("game: exit -> onExit"));
		ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "fuse19_btn_ok")).performClick();
		// Drives the remaining lifecycle, so ObdeLixGame's pause, stop and destroy hooks run
		// before the server goes down.
		game.pause().stop().destroy();
		server.stop();
	}
}
