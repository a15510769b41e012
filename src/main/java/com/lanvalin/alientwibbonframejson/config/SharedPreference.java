/*
 * Keeps the favourite frames as one JSON array string under FAVORITES in the private PREFS_NAME
 * preferences. Every call reads the whole list, and addFavorite and removeFavorite change it and
 * write it all back.
 */
package com.lanvalin.alientwibbonframejson.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalin.alientwibbonframejson.model.Frame;

import java.util.ArrayList;

/**
 * Keeps the favourite frames as a JSON list in the app's SharedPreferences. A frame is known by
 * its content.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "ALIEN_FRAME";
    public static final String FAVORITES = "Frame_Favorite";

    public ArrayList<Frame> getFavorites(Context context) {
        // A missing key reads as "[]", so the first call gives an empty list instead of null.
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<Frame>>() {}.getType());
    }

    public boolean isFavorite(Context context, Frame frame) {
        return getFavorites(context).stream().anyMatch(f -> f.getContent().equals(frame.getContent()));
    }

    public void addFavorite(Context context, Frame frame) {
        ArrayList<Frame> favorites = getFavorites(context);
        // No duplicate check here; FrameActivity asks isFavorite first.
        favorites.add(frame);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Frame frame) {
        ArrayList<Frame> favorites = getFavorites(context);
        // Removes every entry with this content, duplicates included.
        favorites.removeIf(f -> f.getContent().equals(frame.getContent()));
        saveFavorites(context, favorites);
    }

    private void saveFavorites(Context context, ArrayList<Frame> favorites) {
        // apply writes to disk later, but the in-memory preferences change at once, so a
        // getFavorites right after sees the new list.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }
}
