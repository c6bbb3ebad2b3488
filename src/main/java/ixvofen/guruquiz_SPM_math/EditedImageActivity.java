/*
 * Shows the edited image whose URI arrives as the intent's data, and offers to share it. The Share
 * button sends that same URI as a JPEG stream to any app that accepts ACTION_SEND.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class EditedImageActivity extends Activity {

	private ImageView mImage;
	private Uri mMediaUri;
	private Button mShareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edited_image);

		mMediaUri = getIntent().getData();
		
		mImage = (ImageView)findViewById(R.id.edited_image);
		mShareButton = (Button)findViewById(R.id.buttonShare);
		
		mShareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareIt();
			}
		});
		
		mImage.setImageURI(mMediaUri);
	}
	
	protected void shareIt() {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// Lets the receiving app read the content URI without holding storage permission
			// itself.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this out..");
			shareIntent.putExtra(Intent.EXTRA_STREAM, mMediaUri);
			shareIntent.setType("image/jpeg");
			// Started with request code 111, but this activity does not override onActivityResult,
			// so the result is ignored.
			startActivityForResult(shareIntent, 111);
		} catch (Exception e) {
			// When no app can take the share, the exception is only logged and the user sees
			// nothing.
			e.printStackTrace();
		}
	}

	public void setBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
