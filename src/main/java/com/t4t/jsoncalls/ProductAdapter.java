/*
 * Fills product_row views from a list of ProductPojo, one per position, and loads each product's
 * image asynchronously through Picasso.
 */
package com.t4t.jsoncalls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ixvofen.guruquiz_SPM_math.ProductPojo;
import ixvofen.guruquiz_SPM_math.R;

import java.util.ArrayList;

/**
 * Rows of premium products: name, price ("FREE" for a free product) and image.
 */
public class ProductAdapter extends ArrayAdapter<ProductPojo> {
	private final Activity activity;

	public ProductAdapter(Activity activity, ArrayList<ProductPojo> products) {
		super(activity, R.layout.product_row, products);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as is, and every field below is set again on each call, so
		// values from the previous product don't remain.
		if (v == null) {
			v = activity.getLayoutInflater().inflate(R.layout.product_row, null);
		}
		// Only an is_free value of 1 shows FREE; any other value, including a missing field that
		// optInt reads as 0, shows the price string.
		ProductPojo product = getItem(position);
		((TextView) v.findViewById(R.id.rowchaptername)).setText(product.getProductName());
		((TextView) v.findViewById(R.id.price)).setText(
				product.getIsFree() == 1 ? "FREE" : product.getProductPrice());
		// Picasso replaces any earlier request for the same ImageView, so a recycled row can't end
		// up showing the previous product's image.
		Picasso.with(activity).load(product.getImage()).into((ImageView) v.findViewById(R.id.message_icon));
		return v;
	}
}
