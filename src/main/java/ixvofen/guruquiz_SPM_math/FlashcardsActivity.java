/*
 * Loads the cards once in onCreate and keeps them in one list that the adapter and both click
 * handlers share. Flipping a side only changes that in-memory list. The favourite flag is also
 * written back through MyDatabase.updateFavorite. Each row is rebuilt from the card's toggle and
 * favorite values.
 */
package ixvofen.guruquiz_SPM_math;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ixvofen.guruquiz_SPM_math.model.MyDatabase;
import ixvofen.guruquiz_SPM_math.utils.AndroidUtils;

import java.util.ArrayList;

/**
 * Shows the flashcards of the chapter in the "ID" extra ("fav" for the favourites). A tap turns a
 * card between side A and side B; the star marks or unmarks it as a favourite.
 */
public class FlashcardsActivity extends Activity {
	private Context con;
	private MyDatabase db;
	/**
	 * The same FlashcardData objects are read and changed by CardAdapter and the handlers, so a
	 * flip or a star shows on the next redraw.
	 */
	private ArrayList<FlashcardData> cards;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		con = this;
		db = new MyDatabase(con);
		cards = db.getFlashCards(getIntent().getStringExtra("ID"));

		adapter = new CardAdapter();
		ListView lv = (ListView) findViewById(R.id.chapterlistview);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FlashcardData card = cards.get(position);
				// Flips 0 to 1 and 1 to 0. The flip isn't stored, so it is lost when the screen is
				// recreated.
				card.setToggle(1 - card.getToggle());
				adapter.notifyDataSetChanged();
			}
		});
		AndroidUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.layoutAddView));
	}

	public void setBack(View v) {
		finish();
	}

	class CardAdapter extends BaseAdapter {

		public int getCount() {
			return cards.size();
		}

		public Object getItem(int position) {
			return cards.get(position);
		}

		public long getItemId(int position) {
			// The card's database id serves as the row id.
			return cards.get(position).getId();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.flashcard_row, null);
			}
			final FlashcardData card = cards.get(position);
			// A toggle of 0 shows side A; any other value shows side B.
			boolean sideA = card.getToggle() == 0;
			((TextView) v.findViewById(R.id.cardText)).setText(sideA ? card.getTextA() : card.getTextB());

			ImageView image = (ImageView) v.findViewById(R.id.cardImage);
			String imageName = sideA ? card.getImageA() : card.getImageB();
			// When the shown side has no image name, the view is hidden, so a recycled row doesn't
			// keep the previous card's picture.
			if (imageName == null || imageName.equals("")) {
				image.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.VISIBLE);
				// The URL is the chapter's flashcard base URL with the image name appended. The
				// card's own chapter id is used, even in the fav list. For example, chapter 3 and
				// a.png give getFlashCardUrl("3") + "a.png".
				Picasso.with(con).load(db.getFlashCardUrl("" + card.getChapterId()) + imageName).into(image);
			}

			ImageView star = (ImageView) v.findViewById(R.id.favoriteView);
			star.setImageResource(card.getFavorite() == 1 ? android.R.drawable.btn_star_big_on
					: android.R.drawable.btn_star_big_off);
			// A new listener is set on every bind because rows are recycled; it captures the card
			// at this position.
			star.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// This is the same 0/1 flip as the card tap, but it is saved through
					// updateFavorite before the list redraws.
					card.setFavorite(1 - card.getFavorite());
					db.updateFavorite(card);
					notifyDataSetChanged();
				}
			});
			return v;
		}
	}
}
