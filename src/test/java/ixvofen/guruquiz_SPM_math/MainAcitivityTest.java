/*
 * Tests the home screen on a Robolectric activity. It covers the exit dialog the Back key opens,
 * the share chooser, and the rate prompt. The rate prompt is driven only by the `date_firstlaunch`
 * value in the `apprater` preferences. The test moves that value back between launches, and it
 * clears `ShadowAlertDialog` so that each check sees only the dialog that launch opened.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1, J2: the app's start, its home screen and exit dialog, and a home action. */
@RunWith(RobolectricTestRunner.class)
public class MainAcitivityTest {

	@Test
	public void startsOnHomeAndBackAsksBeforeExit() {
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		// The download button is visible on a new home screen.
		assertTrue(home.findViewById(R.id.btndown).isShown());

		// Back is sent through `onKeyDown` and opens the exit dialog instead of closing the
		// activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "No"
		// The dialog's click handling runs on the main looper, so it must be idled before
		// `isFinishing` is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void shareOffersTheStoreLink() {
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.shareQuiz(null);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=ixvofen.guruquiz_SPM_math"));
	}

	@Test
	public void ratePromptComesAfter24HoursUntilDeclined() {
		MainAcitivity first = Robolectric.setupActivity(MainAcitivity.class);
		// No rate prompt appears on the very first launch.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SharedPreferences prefs = first.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The first launch records its time, and the later launches count from that value.
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		assertTrue(firstLaunch > 0);

		// Moves the first launch 82,800,000 ms (23 h) into the past, which is under the 24 h
		// threshold, so no prompt appears.
		prefs.edit().putLong("date_firstlaunch", firstLaunch - 23 * 3600 * 1000L).commit();
		Robolectric.setupActivity(MainAcitivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// At 90,000,000 ms (25 h) the threshold has passed, and this launch shows the rate dialog.
		prefs.edit().putLong("date_firstlaunch", firstLaunch - 25 * 3600 * 1000L).commit();
		Robolectric.setupActivity(MainAcitivity.class);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // "Later"
		// Clears the dialog that was just answered, so the next check can only see a dialog opened
		// by the next launch.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(MainAcitivity.class);
		rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "No thanks"
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		// After "No thanks", a later launch shows no prompt even though the launch is more than 24
		// h old.
		Robolectric.setupActivity(MainAcitivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
