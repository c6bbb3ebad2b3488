/*
 * Both parsers expect a top-level JSON object holding one named array, and they build one object
 * per element. An error partway through the array keeps the elements already added and returns
 * that partial list.
 */
package com.t4t.jsoncalls;

import android.util.Log;

import ixvofen.guruquiz_SPM_math.EcardsPojo;
import ixvofen.guruquiz_SPM_math.ProductPojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the web service's JSON into lists; a body that can't be read gives an empty list.
 */
public class ResponseParser {

	public ArrayList<EcardsPojo> parseEcardsJson(String json) {
		ArrayList<EcardsPojo> eCards = new ArrayList<EcardsPojo>();
		try {
			// An empty body from a failed CallWSTask makes the JSONObject constructor throw, so
			// the list stays empty.
			JSONArray array = new JSONObject(json).getJSONArray("ecards");
			for (int i = 0; i < array.length(); i++) {
				// An element without image_url throws and ends the loop; any cards added before it
				// are kept.
				eCards.add(new EcardsPojo(array.getJSONObject(i).getString("image_url")));
			}
		} catch (JSONException e) {
			Log.e("ResponseParser", "unreadable e-cards: " + json);
		}
		return eCards;
	}

	public ArrayList<ProductPojo> parseProductsJson(String json) {
		ArrayList<ProductPojo> products = new ArrayList<ProductPojo>();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("products");
			for (int i = 0; i < array.length(); i++) {
				// Each element is wrapped whole. Fields are read later through opt calls, so a
				// missing field shows up as an empty string rather than an error.
				products.add(new ProductPojo(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Log.e("ResponseParser", "unreadable products: " + json);
		}
		return products;
	}
}
