/*
 * Saves and reads whole lists with Gson: setDataList serializes the list to one JSON string under
 * the tag, and getDataList parses it back. clear wipes every key of the same preferences file, not
 * only one tag.
 */
package com.talsalia.vtsgougj.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of maps kept as JSON under a key of the named preferences.
 */
public class ListDataSaveUtil {
    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public ListDataSaveUtil(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public List<Map<String, Object>> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        // A tag never written gives a new empty list instead of null, so callers can iterate at
        // once.
        if (json == null) {
            return new ArrayList<>();
        }
        // Map values typed as Object come back in Gson's own types, so numbers read back as
        // Double.
        return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    public void setDataList(String tag, List<Map<String, Object>> list) {
        // apply writes to disk in the background, but a later getString on the same preferences
        // already sees the new value.
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
