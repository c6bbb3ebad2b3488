/*
 * Answers whether the device has a connected network by passing the context on to
 * Util.isDeviceOnline.
 */
package com.t4t.jsoncalls;

import android.content.Context;

import com.utils.Util;

public class GeneralHelpers {

	public static boolean isOnline(Context context) {
		return Util.isDeviceOnline(context);
	}
}
