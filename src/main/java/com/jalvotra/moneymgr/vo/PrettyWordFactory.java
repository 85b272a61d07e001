/*
 * Builds PrettyWord lists from a JSON response, caches them under a fixed file name, and picks a
 * random entry from a list or from that cache. save and getRandomFromCache use the same cache
 * name, so changing it in one place would make the other find nothing.
 */
package com.jalvotra.moneymgr.vo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntentExtras;

public final class PrettyWordFactory {

	private static final String TAG = PrettyWordFactory.class.getSimpleName();

	public static ArrayList<PrettyWord> parse(JSONObject jo) throws JSONException {
		// Throws JSONException when the object has no "data" array, and getJSONObject throws if an
		// element is not an object.
		final JSONArray data = jo.getJSONArray("data");
		int n = data.length();
		ArrayList<PrettyWord> list = new ArrayList<PrettyWord>(n);

		for (int i = 0; i < n; i++) {
			JSONObject jo2 = data.getJSONObject(i);

			//注意，没有对字符串做process和filter
			String content = jo2.optString("content");
			// optString passes "" for a missing key, so null never reaches the PrettyWord
			// constructor from here.
			String author = jo2.optString("author");
			PrettyWord pw = new PrettyWord(author, content);

			list.add(pw);
		}

		return list;
	}

	public static void save(List<PrettyWord> listPW) {
		boolean b = IntentExtras.saveList(listPW, "cache_file_no_26");
		Log.d(TAG, "saveList2DataDir " + b);
	}

	public static PrettyWord getRandom(List<PrettyWord> listPW) {
		// Returns null for a null or empty list; otherwise each entry is equally likely.
		if (listPW == null || listPW.isEmpty()) return null;

		Random r = new Random();
		int i = r.nextInt(listPW.size());
		return listPW.get(i);
	}

	public static PrettyWord getRandomFromCache() {
		List<PrettyWord> listPW = IntentExtras.loadList(PrettyWord.class, "cache_file_no_26");
		return getRandom(listPW);
	}
}
