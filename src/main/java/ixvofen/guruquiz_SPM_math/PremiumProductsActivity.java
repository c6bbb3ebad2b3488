/*
 * Lists premium products fetched from a web service. onCreate formats the request URL, and only
 * when the device is online it shows a progress dialog and starts CallWSTask, which calls
 * onRemoteCallComplete with the JSON text. The parsed list is stored in the static products field
 * so the detail screen can read the tapped item by position. Back starts a fresh home screen and
 * finishes this one.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.t4t.jsoncalls.CallWSTask;
import com.t4t.jsoncalls.GeneralHelpers;
import com.t4t.jsoncalls.GetJSONListener;
import com.t4t.jsoncalls.ProductAdapter;
import com.t4t.jsoncalls.ResponseParser;

import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

import java.util.ArrayList;

public class PremiumProductsActivity extends Activity implements
		GetJSONListener {

	private ProgressDialog pd;
	private String productsUrl;

	/**
	 * Shared with PremiumProductsDetailActivity, which indexes it with the "pos" extra. It stays
	 * null until the first response arrives and is replaced by each later one.
	 */
	public static ArrayList<ProductPojo> products;
	/**
	 * Page number formatted into the products URL resource; nothing here changes it from 1.
	 */
	int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.productlist_page);

		initAds();

		productsUrl = getString(R.string.api_premium_products, index);
		// When offline, no request or dialog is made and the list stays empty.
		if (GeneralHelpers.isOnline(PremiumProductsActivity.this)) {
			getProducts();
		}
	}

	private void getProducts() {
		pd = new ProgressDialog(PremiumProductsActivity.this);
		pd.setMessage("Checking for Updates...");
		pd.show();

		CallWSTask callWebTask = new CallWSTask(
				PremiumProductsActivity.this, PremiumProductsActivity.this);
		callWebTask.execute(productsUrl);
	}

	@Override
	public void onRemoteCallComplete(String jsonResp) {
		ResponseParser parser = new ResponseParser();

		products = parser.parseProductsJson(jsonResp);

		ListView listView = (ListView) findViewById(R.id.chapterlistview);
		// The adapter gets the same list as the static field, so a row position is also a valid
		// index into products.
		listView.setAdapter(new ProductAdapter(PremiumProductsActivity.this,
				products));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int pos, long id) {

				Intent intent = new Intent(PremiumProductsActivity.this,
						PremiumProductsDetailActivity.class);
				intent.putExtra("pos", pos);
				startActivity(intent);
			}

		});
		// Guards the case where no dialog was created before this callback.
		if (pd != null) {
			pd.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.onStartSession(PremiumProductsActivity.this,
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(PremiumProductsActivity.this);
	}

	private void initAds() {
		LinearLayout adView = (LinearLayout) this
				.findViewById(R.id.layoutAddView);
		if (adView != null) {
			AndroidUtils.showBannerAds(PremiumProductsActivity.this, adView);
		}
	}

	public void setBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The home screen finished itself when it opened this list, so a new instance has to be
		// started to return to it.
		Intent intent = new Intent(PremiumProductsActivity.this,
				MainAcitivity.class);
		startActivity(intent);
		finish();
	}

}
