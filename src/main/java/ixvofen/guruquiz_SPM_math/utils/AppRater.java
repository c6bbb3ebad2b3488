/*
 * Keeps its state in the private apprater preferences, namely the first-launch time and a
 * don't-show flag. Each call to app_launchedBefore24Hours does one of three things: it records the
 * first launch, it does nothing, or it shows the dialog. The dialog's Rate and No thanks buttons
 * set the flag.
 */
package ixvofen.guruquiz_SPM_math.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ixvofen.guruquiz_SPM_math.R;

/**
 * Asks to rate the app once 24 hours have passed since its first launch. "Later" asks again at the
 * next launch; "Rate" and "No thanks" never ask again.
 */
public class AppRater {
	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, and the L suffix makes the result a long.
	 */
	private static final long PROMPT_AFTER_MS = 24 * 60 * 60 * 1000L;
	private static final String PREFS = "apprater";
	private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";
	private static final String KEY_DONT_SHOW = "dontshowagain";

	public static void app_launchedBefore24Hours(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW, false)) {
			return;
		}
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		// Zero means no launch has been recorded yet, so the first call only stores the time and
		// doesn't prompt.
		if (firstLaunch == 0) {
			prefs.edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).commit();
		} else if (System.currentTimeMillis() >= firstLaunch + PROMPT_AFTER_MS) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		String appName = context.getString(R.string.app_name);
		// Later has no listener, so it only dismisses the dialog, and the next qualifying call
		// prompts again.
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy using " + appName + ", please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is saved before the store page opens, so it stays set even if
						// opening the link fails.
						prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
						AndroidUtils.openWebsite("https://play.google.com/store/apps/details?id="
								+ context.getPackageName(), context);
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
					}
				})
				.show();
	}
}
