/*
 * Turns the "data" array of a JSON response into PrettyWord objects, saves such lists through
 * CacheUtils, and picks one entry at random, either from a given list or from the cache. save and
 * getRandomFromCache use the same key, "cache_file_no_26", so the cache holds whichever list was
 * saved last. A random pick from the cache returns null until a non-empty list has been saved.
 */
package com.lanrovan.sdk.assets.app.vo;

import android.util.Log;

import com.lanrovan.sdk.assets.data.entity.PrettyWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheUtils;

/**
 * 解析漂亮话
 */
public final class PrettyWordFactory {

    private static final String TAG = PrettyWordFactory.class.getSimpleName();

    public static ArrayList<PrettyWord> parse(JSONObject json) throws JSONException {

        JSONArray jsonArray = json.optJSONArray("data");

        ArrayList<PrettyWord> prettyWords;
        // A missing or empty "data" array yields an empty list, never null, so callers can iterate
        // the result without a null check.
        if (null == jsonArray || 0 == jsonArray.length()) {
            prettyWords = new ArrayList<>();
        } else {
            PrettyWord prettyWordItem;
            JSONObject jsonObject;
            int length = jsonArray.length();
            prettyWords = new ArrayList<>(length);
            for (int j = 0; j < length; j++) {
                // getJSONObject throws JSONException when an element is not an object, and the
                // whole parse fails. optString does not throw on absent keys.
                jsonObject = jsonArray.getJSONObject(j);
                String content = jsonObject.optString("content");
                String author = jsonObject.optString("author");
                prettyWordItem = new PrettyWord(author, content);
                prettyWords.add(prettyWordItem);
            }

        }

        return prettyWords;
    }

    public static boolean save(List<PrettyWord> prettyWords) {
        boolean ret = CacheUtils.saveList(prettyWords, "cache_file_no_26");
        Log.d(TAG, "saveList2DataDir " + ret);
        return ret;
    }

    public static PrettyWord getRandom(List<PrettyWord> prettyWords) {
        PrettyWord prettyWord = null;

        if (null != prettyWords && !prettyWords.isEmpty()) {

            Random random = new Random();
            int size = prettyWords.size();
            // nextInt(size) returns an index in [0, size). For example, size 3 yields 0, 1 or 2. A
            // null or empty list skips this block and returns null.
            int nextRandom = random.nextInt(size);

            prettyWord = prettyWords.get(nextRandom);

        }

        return prettyWord;
    }

    public static PrettyWord getRandomFromCache() {
        PrettyWord prettyWord = null;

        List<PrettyWord> prettyWords = CacheUtils.loadList(PrettyWord.class, "cache_file_no_26");

        if (null != prettyWords && !prettyWords.isEmpty()) {
            prettyWord = getRandom(prettyWords);
        }

        return prettyWord;
    }
}
