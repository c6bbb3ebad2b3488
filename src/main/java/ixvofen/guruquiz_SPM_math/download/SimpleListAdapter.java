/*
 * Fills recycled download_row views from DataItem objects and decodes each item's image from the
 * app assets inside getView.
 */
package ixvofen.guruquiz_SPM_math.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ixvofen.guruquiz_SPM_math.R;
import ixvofen.guruquiz_SPM_math.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shop rows: each item's name, author, price and its image from the assets.
 */
public class SimpleListAdapter extends ArrayAdapter<DataItem> {

	public SimpleListAdapter(Context context, ArrayList<DataItem> items) {
		super(context, R.layout.download_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.download_row, null);
		}
		DataItem item = getItem(position);
		((TextView) v.findViewById(R.id.title)).setText(item.getProduct_name());
		((TextView) v.findViewById(R.id.publisher)).setText(item.getAuthor());
		((TextView) v.findViewById(R.id.price)).setText(item.getProduct_price());
		ImageView image = (ImageView) v.findViewById(R.id.imageView1);
		// The bitmap is decoded on every bind, on the UI thread, without a cache.
		try {
			image.setImageBitmap(Utils.getBitmapFromAssets(getContext(), item.getImage_name()));
		} catch (IOException e) {
			image.setImageResource(R.drawable.ic_launcher);
		}
		return v;
	}
}
