/*
 * Checks the splash timing and the exit dialog. The splash closes after exactly two seconds,
 * Cancel calls nothing, OK calls the game's onExit, and LogUtil runs the SDK exit work before it.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.telmerel.sdk.utils.ResourceUtil;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void splashShowsForTwoSeconds() {
		ObdeLixGame.splash(activity, true);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// Robolectric's main looper runs on virtual time, so 1999 ms leaves the splash up and one
		// more millisecond closes it.
		ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
		assertTrue(splash.isShowing());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertFalse(splash.isShowing());
	}

	private void click(String button) {
		// Clicks a button by its resource name in the most recent dialog.
		ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, button)).performClick();
	}

	@Test
	public void exitDialogCancelOnlyClosesAndOkExits() {
		List<String> calls = new ArrayList<>();
		// The first dialog is cancelled and the second confirmed, so only one onExit is recorded.
		ObdeLixGame.exitGame(activity, () -> calls.add("onExit"));
		click("fuse19_btn_cancel");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(calls.isEmpty());
		ObdeLixGame.exitGame(activity, () -> calls.add("onExit"));
		click("fuse19_btn_ok");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("onExit"), calls);
	}

	@Test
	public void exitDialogOkRunsExitFunctionBeforeGameExit() {
		List<String> calls = new ArrayList<>();
		LogUtil.ExitGameDialog(activity, () -> calls.add("onExit"), () -> calls.add("addExitFunntion"));
		click("fuse19_btn_ok");
		// Order matters: the SDK's own exit work runs before the game hears onExit.
		assertEquals(Arrays.asList("addExitFunntion", "onExit"), calls);
	}
}
