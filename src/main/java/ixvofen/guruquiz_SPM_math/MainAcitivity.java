/*
 * Runs the app's home screen, where each control starts another screen through an Intent, opens
 * mail or a web page, or shares the app's store link. onCreate wires the download button, the
 * contact view and four social icons itself. The other public methods that take a View are not
 * registered here, so something outside this class must call them. A Flurry session opens in
 * onResume and closes in onPause. The back key is consumed and shows exit dialog 1 instead of
 * closing the screen.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.utils.Constants;

import ixvofen.guruquiz_SPM_math.download.Download_Main_Activity;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.AppConstant;
import ixvofen.guruquiz_SPM_math.utils.AppRater;

import java.util.HashMap;
import java.util.Map;

public class MainAcitivity extends Activity {
	/**
	 * Holds this activity, set at the start of onCreate, so the anonymous listeners can use it as
	 * the Context for intents and helpers.
	 */
	private Context con;
	private TextView contactusButton;
	private Button download;
	private ImageView facebookButton, googlePlusButton,twitterButton,owlButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must be assigned before the listeners below run or initSocialNetwork is called, because
		// all of them read con.
		con = this;
        
		download = (Button) findViewById(R.id.btndown);
		
		 download.setOnClickListener(new View.OnClickListener () {

			public void onClick(View v) {

				Intent intent      = new Intent(con, Download_Main_Activity.class);
				startActivity(intent);

				}
		});


		contactusButton = (TextView) findViewById(R.id.maincontactusview);
		contactusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception thrown while preparing or launching the mail intent is caught and
				// dropped, so the tap does nothing instead of crashing.
				try {
					
					AndroidUtils.sendMailIntent(con,
							AppConstant.contactEmail);
				} catch (Exception ex) {
				}

			}
		});

		initSocialNetwork();

		// Runs on every create of this screen; what it decides is left to AppRater.
		AppRater.app_launchedBefore24Hours(con);
	}

	/**
	 * Sends the same mail as the contact view's listener, but without a try/catch, so an exception
	 * here is not caught.
	 */
	public void onContactUsClick(View v) {
		AndroidUtils.sendMailIntent(con, AppConstant.contactEmail);
	}

	public void openScore(View v) {
		Intent intent = new Intent(con, ScoreActivity.class);
		startActivity(intent);
	}

	public void openYoutube(View v) {
		Intent intent = new Intent(con,
				YoutubeSlideShareChapterActivity.class);
		// The category is the clicked view's tag parsed as an int, so a tag of "3" sends 3. A view
		// with no tag fails on toString, and a non-numeric tag throws NumberFormatException.
		intent.putExtra(Constants.KEY_CATEGORY,
				Integer.parseInt(v.getTag().toString()));
		startActivity(intent);
	}

	public void openNext(View v) {
		Intent intent = new Intent(con, ChapterListActivity.class);
		startActivity(intent);
	}
	public void openDownload(View v) {
		Intent intent = new Intent(con, Download_Main_Activity.class);
		startActivity(intent);
		

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onEndSession in onPause, so each period the screen is in front counts as one
		// analytics session.
		FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(con);
	}

	public void shareQuiz(View v) {
		try {
			// Built from getPackageName(), so the store link follows whatever package id the app
			// is installed under.
			String url = "Download the awesome app from https://play.google.com/store/apps/details?id="
					+ getPackageName();
			String sharetext = "I found this quiz app very useful for revision. " + url;
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
			startActivity(Intent.createChooser(sharingIntent,
					"Help spread the news using"));
		} catch (Exception ex) {
		}
	}

	public void openAdApp(View v) {
		// Logs one "Advertisement" event with a single parameter before the ad site opens.
		Map<String, String> data = new HashMap<String, String>();
		data.put("Advertisement", "Clicked");
		FlurryAgent.logEvent("Advertisement", data);
		AndroidUtils.openWebsite(AppConstant.ADAPPURL, con);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 1 is the one onKeyDown passes to showDialog; the legacy dialog API builds it here
		// once and reuses it on later calls.
		case 1: // exitDialogBox

			AlertDialog alertDialog = new AlertDialog.Builder(this).create();

			dialog = alertDialog;

			alertDialog.setMessage("Are you sure you want to exit the app?");

			// The positive button is labelled "No" and only returns, so the dialog closes; the
			// negative button, "Yes", finishes the activity.
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							MainAcitivity.this.finish();
						}
					});

			break;

		default:
			// Any other id goes to the framework's default.
			dialog = super.onCreateDialog(id);

		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key, so the system never finishes the screen by itself.
		// Every other key returns false, which marks it as unhandled here.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showDialog(1);
			break;
		default:
			result = false;
		}
		return result;
	}

	public void onFlashcardsClick(View v) {
		Intent intent = new Intent(con, FlashcardsChapterListActivity.class);
		startActivity(intent);
	}
	public void onPremiumProductClick(View v) {
		Intent intent = new Intent(con, PremiumProductsActivity.class);
		startActivity(intent);
		// Finishing removes the home screen from the back stack, which is why the premium list's
		// back handling starts a new MainAcitivity.
		finish();
	}
	public void onEcardsClick(View v) {
		Intent intent = new Intent(con, EcardsActivity.class);
		startActivity(intent);
	}
	/**
	 * Each of the four icons opens a link string resource through AndroidUtils.openWebsite, and
	 * any exception is caught and ignored.
	 */
	private void initSocialNetwork() {

		facebookButton = (ImageView) findViewById(R.id.imgFacebook);
		facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					
						AndroidUtils.openWebsite(getString(R.string.Facebook_Link), con);
				
				} catch (Exception ex) {
				}

			}
		});

		googlePlusButton = (ImageView) findViewById(R.id.imgGooglePlus);
		googlePlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					
						AndroidUtils.openWebsite(getString(R.string.Googleplus_Link), con);
				
				} catch (Exception ex) {
				}

			}
		});
		twitterButton = (ImageView) findViewById(R.id.imgTwitter);
		twitterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					
						AndroidUtils.openWebsite(getString(R.string.Twitter_Link), con);
				
				} catch (Exception ex) {
				}

			}
		});
		owlButton = (ImageView) findViewById(R.id.imgOwl);
		owlButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					
						AndroidUtils.openWebsite(getString(R.string.Owl_Link), con);
				
				} catch (Exception ex) {
				}

			}
		});
	}
}
