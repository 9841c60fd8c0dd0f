/*
 * Drives ObdeLixGame.pay against a local PlatformServer. Covered are the NoxSDKPlatform consume
 * path with its status table, a refused order, and the web pay dialog from SdkTeleUtils with its
 * success and cancel paths. Each test starts its own server with its own argument, and @After
 * stops it.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.app.yjy.game.GameTesting.Answer;
import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.telmerel.sdk.utils.ResourceUtil;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private PlatformServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final NoxSDKPlatform nox = NoxSDKPlatform.getInstance();

	@After
	public void stopServer() {
		server.stop();
	}

	private Answer pay(String orderId, int amount) {
		Answer answer = new Answer();
		// Name and description carry surrounding spaces, so the later checks show they are trimmed
		// before reaching the consume order; content is checked as its private info.
		ObdeLixGame.pay(activity, "u200", orderId, amount, "p6", " 60元宝礼包 ", " 元宝 ", "60",
				"1", 10, "帮派", "r1", "角色", "s1", "一服", "透传", "0", "游戏", answer);
		return answer;
	}

	@Test
	public void consumeUsesServerOrderAndMapsNoxStatuses() throws Exception {
		server = PlatformServer.start(0);
		// Each status pairs with the answer at the same index: 0 success, 1503 and 1510 failure,
		// 1509 cancel.
		int[] statuses = {0, 1503, 1509, 1510};
		String[] answers = {"success:支付成功", "failure", "cancel", "failure"};
		for (int i = 0; i < statuses.length; i++) {
			nox.setNextConsumeStatus(statuses[i]);
			assertEquals(answers[i], pay("game-" + i, 6).next());
			KSConsumeEntity order = nox.getLastConsume();
			// The consume order id is all digits, not the game's game-i id.
			assertTrue(order.getGoodsOrderId(), order.getGoodsOrderId().matches("\\d+"));
			assertEquals("元宝", order.getGoodsTitle());
			assertEquals("60元宝礼包", order.getGoodsDesc());
			assertEquals("透传", order.getPrivateInfo());
			assertEquals(6, order.getOrderCoin());
			assertEquals(PlatformServer.BASE + "notify", order.getNotifyUrl());
		}
	}

	@Test
	public void orderRefusedByServerFails() throws Exception {
		server = PlatformServer.start(0);
		// An amount of 0 ends in failure.
		assertEquals("failure", pay("game-0", 0).next());
	}

	@Test
	public void webPayReportsThroughPageOrCancelsWithBack() throws Exception {
		server = PlatformServer.start(1);
		Answer paid = pay("game-web", 6);
		// The dialog is built on the UI thread after the server reply, so the main looper is run
		// until it exists.
		GameTesting.until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_webView"));
		ShadowWebView page = shadowOf(web);
		assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(PlatformServer.BASE + "paypage?uid=u200&amount=6&roleId=r1&"));
		assertTrue(page.getLastLoadedUrl().endsWith("&orderId=game-web&gameName=%E6%B8%B8%E6%88%8F"));
		// ShadowWebView loads nothing, so the page-finished event is sent by hand to check that
		// the progress bar hides.
		page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
		assertEquals(View.GONE, dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_progressBar")).getVisibility());
		Object js = page.getJavascriptInterface("fuse19");
		// The interface object is an anonymous class, so its method is found by reflection and
		// made accessible before invoking.
		Method paySuccess = js.getClass().getMethod("paySuccess");
		paySuccess.setAccessible(true);
		// Called from the test's main thread, so runOnUiThread runs the dismiss at once and the
		// dialog is already closed at the check below.
		paySuccess.invoke(js);
		assertEquals("success:支付成功", paid.next());
		assertFalse(dialog.isShowing());

		Answer cancelled = pay("game-web2", 6);
		// Waits for a new dialog rather than the closed one from the first payment.
		GameTesting.until(() -> ShadowDialog.getLatestDialog() != dialog);
		ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "fuse19_pay_black")).performClick();
		assertEquals("cancel", cancelled.next());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
