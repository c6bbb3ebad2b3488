/*
 * Lists the entries of one chapter for one category from DatabaseAccessor.getChapterList. Each
 * entry is a string array whose columns give the id [0], title [2], row category [3], web view
 * address [4], link [5] and bookmark flag [7]. setListItem replaces the shared items list, and
 * EfficientAdapter and every listener it installs read that list, so each reload is followed by
 * notifyDataSetChanged. Tapping a row, or lifting a finger on its web view, opens the video or
 * slide viewer when the device is online. The heart asks for confirmation, writes the bookmark and
 * reloads, and a change to the KEY_DATA_UPDATED preference reloads too.
 */
package ixvofen.guruquiz_SPM_math;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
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

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.FROYO)
public class YoutubeSlideShareListActivity extends Activity {
	private SharedPreferences sharedPreference;
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	private Context context = null;
	private EfficientAdapter mAdapter;
	/**
	 * Replaced rather than mutated on each reload; listeners index it by position when they fire,
	 * so a tap after a reload reads the newest rows.
	 */
	private List<String[]> items;
	/**
	 * category comes from the intent and picks the row layout for the whole activity; chapterID is
	 * kept so the dialog and the preference listener can reload the same chapter.
	 */
	private int category, chapterID;
	private ListView listView;
	private float posX, posY;
	private boolean isMove;
	private float moveThreshold = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_youtube_list);
		context = YoutubeSlideShareListActivity.this;

		// When the extra is absent, the category defaults to CATEGORY_YOUTUBE: video rows.
		category = getIntent().getIntExtra(Constants.KEY_CATEGORY, Constants.CATEGORY_YOUTUBE);

		items = new ArrayList<String[]>();
		listView = (ListView) findViewById(R.id.chapterlistview);

		// A failure here is only printed, and the query in setListItem still runs afterwards.
		try {
			DataBaseHelper.manageDatabase(context);
			DatabaseAccessor.initDB(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The chapter id arrives as a String extra; a missing or non-numeric value makes parseInt
		// throw and the activity fails to start.
		chapterID = Integer.parseInt(getIntent().getStringExtra(
				Constants.KEY_CHAPTER_ID));
		// The adapter must exist before setListItem runs, because setListItem calls
		// notifyDataSetChanged on it.
		mAdapter = new EfficientAdapter(context);
		listView.setAdapter(mAdapter);
		setListItem(chapterID);

		this.sharedPreference = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Held in a field because SharedPreferences keeps registered listeners only weakly; a
		// listener held only in a local could be collected, and the reloads would stop.
		this.prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			public void onSharedPreferenceChanged(
					SharedPreferences sharedPreferences, String key) {
				if (Constants.KEY_DATA_UPDATED.equals(key)) {
					setListItem(chapterID);
				}
			}
		};
		this.sharedPreference
				.registerOnSharedPreferenceChangeListener(this.prefListener);
		ListWaveAnimation.showTheWave(context, listView);
		initAds();
	}

	private void initAds() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAddView);
		if (layout != null)
			AndroidUtils.showBannerAds(YoutubeSlideShareListActivity.this,
					layout);
	}

	/**
	 * Queries the given chapter with the activity's category, swaps the result in as items and
	 * tells the adapter to redraw from it.
	 */
	private void setListItem(int chapterID) {
		items = DatabaseAccessor.getChapterList(chapterID, category);
		mAdapter.notifyDataSetChanged();
	}


	public void setBack(View v) {
		finish();
	}
	/**
	 * Shows message in a dialog, where value 1 adds the bookmark and 0 removes it. The button
	 * labelled Yes is the negative button and does the write; the one labelled No only closes the
	 * dialog.
	 */
	private void updateBookmark(String message, final String id,
			final int value) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);

		builder.setPositiveButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.setNegativeButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Stamps the write with the current time in milliseconds. The list is
						// reloaded whether or not the write succeeded, so the heart always
						// reflects the stored flag.
						boolean isUpdate = DatabaseAccessor.updateBookmark(
								id, value, System.currentTimeMillis());
						if (isUpdate) {
							if (value == 1)
								Toast.makeText(
										context,
										"Added to bookmark successfully",
										Toast.LENGTH_SHORT).show();
							else
								Toast
										.makeText(
												context,
												"Delete from bookmark successfully",
												Toast.LENGTH_SHORT).show();

						}
						setListItem(chapterID);
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Touch handler for a row's web view, so that touches on the web content open the same viewer
	 * as taps on the row. It keeps the row position and the row's own category parsed from column
	 * 3.
	 */
	private class WebViewClickListener implements View.OnTouchListener {
		private ViewGroup vg;
		private int position, category;
		private WebView wv;
		
		public WebViewClickListener(WebView wv, ViewGroup vg, int position,int category) {
			this.vg = vg;
			this.position = position;
			this.wv = wv;
			this.category =category;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean b = false;

			int eventAction = event.getAction();

			// Only ACTION_UP opens the viewer. Up and cancel are consumed, while down and move
			// return false and go on to the web view's own handling.
			switch (eventAction) {
			case MotionEvent.ACTION_UP:
				sendClick();
				b = true;
				break;

			case MotionEvent.ACTION_CANCEL:
				b = true;
				break;

			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
			default:
				break;
			}

			return b;
		}

		/**
		 * Video rows pass the id that Util.getYoutubeID extracts from column 5; other rows pass
		 * column 5 itself as the address. When the device is offline, only a toast is shown.
		 */
		public void sendClick() {
			if (Util.isDeviceOnline(YoutubeSlideShareListActivity.this)) {
				if (category == Constants.CATEGORY_YOUTUBE) {
					Intent intent = new Intent(
							YoutubeSlideShareListActivity.this,
							YoutubeVideoLoadActivity.class);
					intent.putExtra(
							Constants.KEY_ID,
							Util.getYoutubeID(items.get(position)[5]));
					startActivity(intent);
				} else {
					Intent in = new Intent(
							YoutubeSlideShareListActivity.this,
							SlideshareActivity.class);
					in.putExtra(Constants.KEY_URL, items.get(position)[5]);
					startActivity(in);
				}

			}
			else
				Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT)
				.show();
		}
	}

	/**
	 * Reads the activity's items field on every call, so it needs no reset when setListItem
	 * replaces the list.
	 */
	public class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * Every row reports id 0.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// The layout depends on the activity's category, which stays fixed after onCreate, so
			// a recycled view always has the matching layout.
			if (convertView == null) {
				if (category == Constants.CATEGORY_YOUTUBE) {
					convertView = mInflater.inflate(R.layout.youtubelistrow,
							null);
				} else {
					convertView = mInflater.inflate(
							R.layout.slideshare_listrow, null);
				}

				holder = new ViewHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.rowchaptername);

				holder.webView = (WebView) convertView
						.findViewById(R.id.webView);
				holder.favoriteView = (ImageView) convertView
						.findViewById(R.id.favoriteView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText(items.get(position)[2]);

			// This local is parsed from column 3 and shadows the activity's category. It decides
			// the preview, the touch handler and the viewer for this row, and a non-numeric value
			// throws here, outside the try.
			final int category = Integer
					.parseInt(items.get(position)[3]);
			try {
				// The else has no braces, so only the loadUrl of column 4 is conditional. The
				// settings, transparent background and touch handler below apply to both kinds of
				// row.
				if (category == Constants.CATEGORY_YOUTUBE) {
					holder.webView.loadUrl(Util
							.getImageUrl(items.get(position)[5]));
					convertView.setEnabled(true);
				} else
					holder.webView.loadUrl(items.get(position)[4]);
					WebSettings webViewSettings = holder.webView
							.getSettings();
					webViewSettings.setBuiltInZoomControls(false);
					webViewSettings.setPluginState(WebSettings.PluginState.ON);

					holder.webView.setBackgroundColor(Color.TRANSPARENT);
					holder.webView
							.setOnTouchListener(new WebViewClickListener(
									holder.webView, parent, position,
									category));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Listeners are created anew on each bind, so a recycled view carries the position of
			// the row it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (Util.isDeviceOnline(YoutubeSlideShareListActivity.this)) {
						if (category == Constants.CATEGORY_YOUTUBE) {
							Intent intent = new Intent(
									YoutubeSlideShareListActivity.this,
									YoutubeVideoLoadActivity.class);
							intent.putExtra(
									Constants.KEY_ID,
									Util.getYoutubeID(items.get(position)[5]));
							startActivity(intent);
						} else {
							Intent in = new Intent(
									YoutubeSlideShareListActivity.this,
									SlideshareActivity.class);
							in.putExtra(Constants.KEY_URL,
									items.get(position)[5]);
							startActivity(in);
						}
						
					}else Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT)
					.show();
				}
			});

			// A flag of "0" means not bookmarked and shows heart; any other value shows heart2.
			if (items.get(position)[7].equalsIgnoreCase("0"))
				holder.favoriteView.setImageResource(R.drawable.heart);
			else
				holder.favoriteView.setImageResource(R.drawable.heart2);

			holder.favoriteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Reads the flag again at tap time, so it matches the latest reload. A flag of
					// 0 asks to add (value 1), and any other number asks to remove (value 0).
					int bookmark = Integer.parseInt(items.get(position)[7]);
					String id = items.get(position)[0];

					if (bookmark == 0) {
						updateBookmark("Added to bookmark list ? ", id, 1);
					} else {
						updateBookmark("Deleting from Bookmark ?", id, 0);

					}
				}

			});

			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			WebView webView;
			ImageView favoriteView;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The session started here is ended in onPause, so each visible period is counted once.
		FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(context);
	}
	/**
	 * Opens FavoriteListActivity for the same category as this list.
	 */
	public void openFavoriteActivity(View v) {
		Intent in = new Intent(context, FavoriteListActivity.class);
		in.putExtra(Constants.KEY_CATEGORY, category);
		startActivity(in);
	}
}
