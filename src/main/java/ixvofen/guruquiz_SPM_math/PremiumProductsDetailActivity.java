/*
 * Shows one product, chosen by the "pos" extra from the list in PremiumProductsActivity.products.
 * It fills the text fields, an optional price, the logo and up to two YouTube thumbnails through
 * Picasso, and hides action icons whose data is blank. The references and download handlers open a
 * URL in the browser and then request a download-count URL through CallWSTask, whose reply is
 * ignored. The other handlers dial, email or share, and a Flurry session spans onResume to
 * onPause.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.t4t.jsoncalls.CallWSTask;
import com.t4t.jsoncalls.GetJSONListener;
import com.utils.Constants;
import com.utils.Util;

import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

public class PremiumProductsDetailActivity extends Activity implements
		GetJSONListener {

	
	/**
	 * Set by populateView; the click handlers read it and assume it got past the null check.
	 */
	private ProductPojo product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detail_page);

		initAds();
		populateView();
	}

	private void populateView() {
		// Recreated after the process was killed, the list is gone: back to the list screen.
		if (PremiumProductsActivity.products == null) {
			finish();
			return;
		}
		// A missing "pos" extra falls back to the first product.
		product = PremiumProductsActivity.products.get(getIntent()
				.getIntExtra("pos", 0));
		TextView textView = (TextView) findViewById(R.id.title);
		// Prefixing "" turns non-String getter results, such as numbers, into text.
		textView.setText("" + product.getProductName());

		textView = (TextView) findViewById(R.id.TextViewDescription);
		textView.setText("" + product.getDescription());
		
		textView = (TextView) findViewById(R.id.textViewSummary);
		textView.setText("" + product.getSummaryText());

		textView = (TextView) findViewById(R.id.TextViewCoursesOffered);
		textView.setText("" + product.getCoursesOffered());

		textView = (TextView) findViewById(R.id.textViewText1);
		textView.setClickable(true);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		// Renders text1 as HTML, and LinkMovementMethod makes its links respond to taps.
		textView.setText(Html.fromHtml("" + product.getText1()));

		// A free product (isFree == 1) keeps whatever the price view already shows in the layout.
		if (product.getIsFree() != 1) {
			textView = (TextView) findViewById(R.id.TextViewPrice);
			textView.setText("" + product.getProductPrice());
		}
		// GONE removes the download icon from the layout, while call and email use INVISIBLE,
		// which keeps their space so the icons around them stay in place.
		if (product.getFile().trim().equals("")) {
			findViewById(R.id.imageViewDownload).setVisibility(View.GONE);
		}
		if (product.getContactNumber()
				.trim().equals("")) {
			findViewById(R.id.imageViewCall).setVisibility(View.INVISIBLE);
		}
		if (product.getEmail().trim().equals("")) {
			findViewById(R.id.imageViewEmail).setVisibility(View.INVISIBLE);
		}

		String imageUrl = product.getImage();

		// A bare file name is appended to the fixed product_image base URL, while a value that
		// already starts with http: or https: is used as it is.
		if(!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:"))
		{
			imageUrl = "http://www.quiz-app.example/admin/product_image/"+imageUrl;
		}
		// The loading spinner is hidden only on success; on failure it stays and a toast appears.
		Picasso.with(this).load(Uri.parse(imageUrl).toString())
				.into((ImageView) findViewById(R.id.message_icon), new Callback () {

					@Override
					public void onSuccess() {
						findViewById(R.id.progressBarLoading).setVisibility(
								View.GONE);
					}

					@Override
					public void onError() {
						Toast.makeText(PremiumProductsDetailActivity.this,
								"Unable to load Image!", Toast.LENGTH_LONG)
								.show();
					}
				});
		
		final ImageView videoImageView1 = (ImageView) findViewById(R.id.video1);
		final ImageView videoImageView2 = (ImageView) findViewById(R.id.video2);
		
		if (product.getVideo1().trim().equals(
				"")) {
			// No first video hides the whole video layout, but the second-video check below still
			// runs.
			findViewById(R.id.videoLayout).setVisibility(View.GONE);
			
		} else {
			// The extracted id is captured by the click listener and also builds the hqdefault.jpg
			// thumbnail URL.
			final String id = Util.getYoutubeID(product.getVideo1());
			videoImageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					

					Intent intent = new Intent(PremiumProductsDetailActivity.this,
							YoutubeVideoLoadActivity.class);
					intent.putExtra(Constants.KEY_ID, id);
					startActivity(intent);
				}
			});
			String videoLink = "http://img.youtube.com/vi/" + id
					+ "/hqdefault.jpg";
			Picasso.with(this).load(Uri.parse(videoLink).toString())
					.into(videoImageView1, new Callback() {

						@Override
						public void onSuccess() {
							findViewById(R.id.progressBar1).setVisibility(
									View.GONE);
						}

						@Override
						public void onError() {
							Toast.makeText(PremiumProductsDetailActivity.this,
									"Unable to load Image!", Toast.LENGTH_LONG)
									.show();
						}
					});
	}
		if (product.getVideo2().trim().equals(
				"")) {
			// Only the second thumbnail is hidden, so the first can still show.
			videoImageView2.setVisibility(View.GONE);
			
		} else {
			final String id = Util.getYoutubeID(product.getVideo2());
			videoImageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent(PremiumProductsDetailActivity.this,
							YoutubeVideoLoadActivity.class);
					intent.putExtra(Constants.KEY_ID, id);
					startActivity(intent);
				}
			});
			String videoLink = "http://img.youtube.com/vi/" + id
					+ "/hqdefault.jpg";
			Picasso.with(this).load(Uri.parse(videoLink).toString())
					.into(videoImageView2, new Callback() {

						@Override
						public void onSuccess() {
							findViewById(R.id.progressBar2).setVisibility(
									View.GONE);
						}

						@Override
						public void onError() {
							Toast.makeText(PremiumProductsDetailActivity.this,
									"Unable to load Image!", Toast.LENGTH_LONG)
									.show();
						}
					});
	}
	}
	
	/**
	 Handles event when references click is pressed in Product details page.
	 */
	public void onRefrencesClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(product.getReferences()));
		startActivity(browserIntent);

		// Same count request as onDownloadClick, sent after the browser intent has been started.
		CallWSTask callWebTask = new CallWSTask(
				PremiumProductsDetailActivity.this, PremiumProductsDetailActivity.this);
		Log.e("Here", getString(R.string.api_increment_download_count, product.getId()));
		callWebTask.execute(getString(R.string.api_increment_download_count, product.getId()));

	}
	
	/**
	 Handles event when call click is pressed in Product details page.
	 */
	public void onCallClick(View v) {
		try {
			// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed. A
			// device with no dialer throws, which is caught and shown as a toast.
			Intent callIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + product.getContactNumber()));
			
			startActivity(callIntent);
		} catch (Exception ex) {
			Toast.makeText(PremiumProductsDetailActivity.this,"Calling functionality not available in this device.",Toast.LENGTH_LONG).show();
		}
		
	}
	public void onEmailClick(View v) {
		// Joins three comma-separated recipients into one mailto address: the product's email
		// followed by the EMAIL_BCC and EMAIL_CC string resources, all as plain recipients.
		String aEmailList = product.getEmail()
				+ ","+getString(R.string.EMAIL_BCC)+","+getString(R.string.EMAIL_CC);

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", aEmailList, null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Quiz-App enquiry: "+product.getProductName());
		startActivity(Intent.createChooser(emailIntent, "Send email..."));

	}
	public void onDownloadClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(product.getFile()));
		startActivity(browserIntent);

		CallWSTask callWebTask = new CallWSTask(
				PremiumProductsDetailActivity.this, PremiumProductsDetailActivity.this);
		Log.e("Here", getString(R.string.api_increment_download_count, product.getId()));
		callWebTask.execute(getString(R.string.api_increment_download_count, product.getId()));
		

	}
	public void onShareClick(View v)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		String shareText = "Check out this awesome product "+product.getProductName()+" listed within "+getString(R.string.app_name)+". Click http://play.google.com/store/apps/details?id=" + getPackageName()+" to download app from Google Play Store";
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareText );
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share using.."));
	}


	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.onStartSession(PremiumProductsDetailActivity.this,
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(PremiumProductsDetailActivity.this);
	}

	private void initAds() {
		LinearLayout adView = (LinearLayout) this
				.findViewById(R.id.layoutAddView);
		if (adView != null) {
			AndroidUtils.showBannerAds(PremiumProductsDetailActivity.this,
					adView);
		}
	}

	public void setBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Default back finishes this screen, returning to the product list, which stayed on the
		// back stack because it did not finish when opening this one.
		super.onBackPressed();
	}

	@Override
	public void onRemoteCallComplete(String jsonFromWSCall) {
		//Nothing to do
		
	}

}
