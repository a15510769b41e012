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
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        ArrayList<Frame> favorites = json == null ? null
                : new Gson().<ArrayList<Frame>>fromJson(json, new TypeToken<ArrayList<Frame>>() {}.getType());
        return favorites == null ? new ArrayList<>() : favorites;
    }

    public int indexOf(Context context, Frame frame) {
        ArrayList<Frame> favorites = getFavorites(context);
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getContent().equals(frame.getContent())) {
                return i;
            }
        }
        return -1;
    }

    public void addFavorite(Context context, Frame frame) {
        ArrayList<Frame> favorites = getFavorites(context);
        favorites.add(frame);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Frame frame) {
        int index = indexOf(context, frame);
        if (index >= 0) {
            ArrayList<Frame> favorites = getFavorites(context);
            favorites.remove(index);
            saveFavorites(context, favorites);
        }
    }

    private void saveFavorites(Context context, ArrayList<Frame> favorites) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }
}
