package com.aviary.android.feather;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the Aviary image editor (no editor is available here): it saves the image at its
 * data URI unchanged to the file of the "output" URI and returns RESULT_OK with that file's path as
 * data (the caller hands it to the media scanner as a path), or RESULT_CANCELED when the copy
 * fails.
 */
public class FeatherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Uri source = getIntent().getData();
		final Uri output = getIntent().getParcelableExtra("output");
		new Thread(new Runnable() {
			public void run() {
				final boolean saved = copy(source, output);
				runOnUiThread(new Runnable() {
					public void run() {
						setResult(saved ? RESULT_OK : RESULT_CANCELED,
								new Intent().setData(Uri.parse(output.getPath())));
						finish();
					}
				});
			}
		}).start();
	}

	private boolean copy(Uri source, Uri output) {
		try {
			String scheme = source.getScheme();
			InputStream in = scheme.startsWith("http") ? new URL(source.toString()).openStream()
					: getContentResolver().openInputStream(source);
			OutputStream out = new FileOutputStream(output.getPath());
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
