/*
 * Lists bookmarked items of one category, given by the category extra, using rows read through
 * DatabaseAccessor. Each row shows a name, a WebView thumbnail and the bookmark date. Tapping the
 * row or its thumbnail opens the item in the video player or the slide viewer, but only while the
 * device is online. The star asks for confirmation and then clears the bookmark, refreshes the
 * list and records the update time. EfficientAdapter reads the items field on every call, so
 * setListItem can replace that list and then notify the adapter.
 */
package ixvofen.guruquiz_SPM_math;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.flurry.android.FlurryAgent;
import com.utils.Constants;
import com.utils.Util;

import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;
import ixvofen.guruquiz_SPM_math.utils.ListWaveAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@TargetApi(Build.VERSION_CODES.FROYO)
public class FavoriteListActivity extends Activity {
	private EfficientAdapter adapter;
	private Context context = null;
	private ListView listView;
	private List<String[]> items;
	private Date date;
	/**
	 * The date pattern yields text such as "05 Mar,2021" from a stored millisecond timestamp.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
	private int category;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_favorite_list);
		context = this;
		
		// The category defaults to CATEGORY_YOUTUBE (1) when the extra is absent.
		// WebViewClickListener branches on this value.
		category = getIntent().getIntExtra(Constants.KEY_CATEGORY, Constants.CATEGORY_YOUTUBE);
		items = new ArrayList<String[]>();
		listView = (ListView) findViewById(R.id.chapterlistview);

		// A failure while preparing the database is only logged, and the screen still builds,
		// reading bookmarks through DatabaseAccessor.
		try {
			DataBaseHelper.manageDatabase(context);
			DatabaseAccessor.initDB(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter = new EfficientAdapter(context);
		listView.setAdapter(adapter);
		setListItem();
		ListWaveAnimation.showTheWave(context, listView);
		initAds();

	}

	private void initAds() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAddView);
		if (layout != null)
			AndroidUtils.showBannerAds(FavoriteListActivity.this, layout);
	}

	/**
	 * Replaces items with a new list instead of changing it in place. This works only because the
	 * adapter goes back to the field on each call.
	 */
	private void setListItem() {
		items = DatabaseAccessor
				.getBookmarkList(category);
		adapter.notifyDataSetChanged();
	}

	public void setBack(View v) {
		finish();
	}

	/**
	 * Adapts the bookmark rows, which are String arrays. The code reads them by index: 0 is the
	 * id, 2 the name, 3 the category code, 4 the thumbnail URL for non-video items, 5 the item
	 * link, and 8 the bookmark time in milliseconds.
	 */
	public class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * ViewHolder class just cache all of view for listView item.
		 */
		class ViewHolder {
			TextView nameView;
			TextView dateView;
			WebView webView;
			ImageView favoriteView;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is no need to re-inflate it.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.favorite_listrow, null);

				// Creates a ViewHolder and store references to the four children views we want to bind data to.
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.rowchaptername);
				holder.webView = (WebView) convertView
						.findViewById(R.id.webView);
				holder.favoriteView = (ImageView) convertView
						.findViewById(R.id.favoriteView);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.dateView);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data with single view
			holder.nameView.setText(items.get(position)[2]);
			// The row's own category picks the thumbnail source and the row-click target. A value
			// that is not a number throws here, outside the try below.
			final int category = Integer.parseInt(items.get(position)[3]);
			// A new touch listener is set on every bind, so a recycled row always carries the
			// current position.
			holder.webView.setOnTouchListener(new WebViewClickListener(
					holder.webView, parent, position));
			// A parse or load failure skips the rest of this block and leaves the date empty. The
			// click handlers below are still set.
			try {
				if (category == Constants.CATEGORY_YOUTUBE) {
					// For video items the thumbnail URL is built from the stored link at index 5.
					// Other items use the URL stored at index 4.
					holder.webView.loadUrl(Util.getDefaultImageUrl(items
							.get(position)[5]));
				} else
					holder.webView.loadUrl(items.get(position)[4]);
				// A timestamp that is not a number lands in the catch and leaves the date blank.
				date = new Date(Long.parseLong(items.get(position)[8]));
				String d = sdf.format(date);
				holder.dateView.setText(d);

			} catch (Exception e) {
				holder.dateView.setText("");
				e.printStackTrace();
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Util.isDeviceOnline(FavoriteListActivity.this)) {
						if (category == Constants.CATEGORY_YOUTUBE) {
							Intent intent = new Intent(FavoriteListActivity.this,
									YoutubeVideoLoadActivity.class);
							intent.putExtra(Constants.KEY_ID, Util.getYoutubeID(items.get(position)[5]));
							startActivity(intent);
						}else{
							Intent slideIntent = new Intent(FavoriteListActivity.this,
									SlideshareActivity.class);
							slideIntent.putExtra(Constants.KEY_URL, items.get(position)[5]);
							startActivity(slideIntent);
						}
					} else {
						Toast.makeText(context, "Oops !! No internet connection",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Deletion is confirmed in a dialog. The third argument to updateBookmark is passed
			// but not read.
			holder.favoriteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String id = (items.get(position)[0]);
					updateBookmark("Deleting from Bookmark ?", id, 0);
				}
			});
			return convertView;
		}
	}

	/**
	 * Turns a finger lift on a row's WebView into the same navigation as a row tap, because the
	 * WebView would otherwise take the touch itself.
	 */
	private class WebViewClickListener implements View.OnTouchListener {
		private ViewGroup vg;
		private int position;
		private WebView wv;

		public WebViewClickListener(WebView wv, ViewGroup vg, int position) {
			this.vg = vg;
			this.position = position;
			this.wv = wv;
		}

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			// Lift and cancel are consumed. Every other action returns false, so the WebView still
			// gets presses and moves.
			boolean handled = true;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				sendClick();
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			default:
				handled = false;
				break;
			}
			return handled;
		}

		public void sendClick() {
			if (Util.isDeviceOnline(FavoriteListActivity.this)) {
				// Unlike the row click, this branches on the activity-wide category and not on the
				// row's own category code.
				if (category == Constants.CATEGORY_YOUTUBE) {
					Intent intent = new Intent(FavoriteListActivity.this,
							YoutubeVideoLoadActivity.class);
					intent.putExtra(Constants.KEY_ID,
							Util.getYoutubeID(items.get(position)[5]));
					startActivity(intent);
				} else {
					Intent slideIntent = new Intent(FavoriteListActivity.this,
							SlideshareActivity.class);
					slideIntent.putExtra(Constants.KEY_URL,
							items.get(position)[5]);
					startActivity(slideIntent);
				}
			} else {
				Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT).show();
			}
		}
	}

	

	/**
	 * Builds the confirm dialog. The button labelled "No" sits in the positive slot and only
	 * closes it. The "Yes" button clears the bookmark with flag 0 and time 0.
	 */
	private void updateBookmark(String message, final String id, final int bookmarkShort) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
					}
				})
				.setNegativeButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								boolean isUpdate = DatabaseAccessor.updateBookmark(id, 0, 0L);
								// The list is refreshed and the update time stored only when the
								// database reports a change, so a failed update leaves the row
								// showing.
								if (isUpdate) {
									Toast.makeText(context, "Delete from bookmark successfully",Toast.LENGTH_SHORT).show();
									// Storing the current time under KEY_DATA_UPDATED records that
									// bookmark data changed.
									Util.putLongValue(FavoriteListActivity.this, Constants.KEY_DATA_UPDATED, System.currentTimeMillis());
									setListItem();
								}
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume starts an analytics session that the matching onPause ends.
		FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(context);
	}

}
