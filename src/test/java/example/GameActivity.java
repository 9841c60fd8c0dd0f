/*
 * Locks itself to portrait and hands every lifecycle step, new intent, back press and activity
 * result to the static ObdeLixGame method of the same name, passing itself. Each hook runs after
 * the super call, so the SDK always sees a state Android has already applied.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.app.yjy.game.ObdeLixGame;

/** The example's small game Activity: it calls ObdeLixGame from its lifecycle, as the javadoc asks. */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is requested before ObdeLixGame is set up and the splash is shown.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The callback passed here only prints a line naming the logout; nothing else in this
		// Activity reacts to it.
		ObdeLixGame.onCreate(this, () -> System.out.println("game: 悬浮窗注销 -> onLogoutSuccess"));
		ObdeLixGame.splash(this, ObdeLixGame.isLandscape);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ObdeLixGame.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ObdeLixGame.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ObdeLixGame.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ObdeLixGame.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ObdeLixGame.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObdeLixGame.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ObdeLixGame.onNewIntent(intent, this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ObdeLixGame.onBackPressed(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ObdeLixGame.onActivityResult(this, requestCode, resultCode, data);
	}
}
