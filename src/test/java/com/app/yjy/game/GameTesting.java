/*
 * Shared helpers for the Robolectric tests. Answer records callback calls in a queue any thread
 * can fill, until runs the main looper while worker-thread replies arrive, and logged searches the
 * SDK log tag.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** What the tests share: the game's callback, waiting for worker threads, the SDK's log. */
public class GameTesting {

	/** The game's callback: each answer as "success:msg", "failure" or "cancel". */
	public static class Answer implements ObdeLixGameCallback {
		/**
		 * A blocking queue, because post calls the callback on its own thread while the test
		 * thread waits in next.
		 */
		private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

		@Override
		public void onObdeLixGameSucess(String msg) {
			answers.add("success:" + msg);
		}

		@Override
		public void onObdeLixGameFailure() {
			answers.add("failure");
		}

		@Override
		public void onObdeLixGameCancel() {
			answers.add("cancel");
		}

		public String next() throws InterruptedException {
			// Waits up to ten seconds, then fails the test with no answer instead of hanging.
			String answer = answers.poll(10, TimeUnit.SECONDS);
			assertNotNull("no answer", answer);
			return answer;
		}
	}

	/** Runs the main looper until the condition holds: the server answers on worker threads. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Replies reach the UI through runOnUiThread posts, which Robolectric runs only when
			// the main looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static boolean logged(String msg) {
		// Matches whole messages only; a substring does not count.
		return ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(log -> log.msg.equals(msg));
	}
}
