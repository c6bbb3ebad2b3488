/*
 * Wraps one GamesClient that initHelper creates. isSignedIn, beginUserInitiatedSignIn and signOut
 * all use that client, so initHelper must run before them. Sign-in connects, checks the connection
 * at once, and then calls the activity's onSignInSucceeded or onSignInFailed.
 */
package ixvofen.guruquiz_SPM_math.googleplayservices;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Holds the Play Games client for GooglePlayMainActivity and reports the outcome of signing in
 * back to it.
 */
public class BaseGameHelper {
	private final GooglePlayMainActivity activity;
	private GamesClient gamesClient;
	/**
	 * Stays off until enableDebugLog turns it on; until then debugLog writes nothing.
	 */
	private boolean debugLog = false;
	private String debugTag = "BaseGameHelper";

	public BaseGameHelper(GooglePlayMainActivity activity) {
		this.activity = activity;
	}

	public void initHelper() {
		gamesClient = new GamesClient();
	}

	public void enableDebugLog(boolean enabled, String tag) {
		debugLog = enabled;
		debugTag = tag;
	}

	private void debugLog(String message) {
		if (debugLog) {
			Log.d(debugTag, message);
		}
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		gamesClient.connect();
		// The connection is checked right after connect returns. Success goes through
		// onSignInSucceeded so that it is logged before the activity is told.
		if (gamesClient.isConnected()) {
			onSignInSucceeded();
		} else {
			activity.onSignInFailed();
		}
	}

	public void onSignInSucceeded() {
		debugLog("onSignInSucceeded");
		activity.onSignInSucceeded();
	}

	/**
	 * The lifecycle hooks only log, and only when debugging is on; they don't touch the client.
	 */
	public void onStart() {
		debugLog("onStart");
	}

	public void onStop() {
		debugLog("onStop");
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		debugLog("onActivityResult: request " + requestCode + ", response " + responseCode);
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void signOut() {
		gamesClient.signOut();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
