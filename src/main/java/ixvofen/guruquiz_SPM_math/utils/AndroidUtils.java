/*
 * Small Android helpers that start a mail chooser, open a URL in a viewer app and add a banner ad
 * view to a layout.
 */
package ixvofen.guruquiz_SPM_math.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import ads.AdBannerView;

public class AndroidUtils {

	public static void sendMailIntent(Context context, String email) {
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type steers the chooser toward apps that handle email.
		mailIntent.setType("message/rfc822");
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		context.startActivity(Intent.createChooser(mailIntent, "Send mail..."));
	}

	public static void openWebsite(String url, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void showBannerAds(Activity activity, LinearLayout layout) {
		// Each call adds a new banner, so calling it twice on one layout shows two banners.
		layout.addView(new AdBannerView(activity));
	}
}
