package com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	private static final Pattern YOUTUBE_ID = Pattern
			.compile("(?:[?&]v=|youtu\\.be/|/embed/|/v/)([A-Za-z0-9_-]+)");

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The video id of a YouTube watch, short (youtu.be) or embed URL; the URL itself when it holds
	 * none.
	 */
	public static String getYoutubeID(String url) {
		Matcher matcher = YOUTUBE_ID.matcher(url);
		return matcher.find() ? matcher.group(1) : url;
	}

	public static String getImageUrl(String url) {
		return "http://img.youtube.com/vi/" + getYoutubeID(url) + "/hqdefault.jpg";
	}

	public static String getDefaultImageUrl(String url) {
		return "http://img.youtube.com/vi/" + getYoutubeID(url) + "/default.jpg";
	}

	/**
	 * Stores the value in the default SharedPreferences, whose listeners are told of the change.
	 */
	public static void putLongValue(Context context, String key, long value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
	}
}
