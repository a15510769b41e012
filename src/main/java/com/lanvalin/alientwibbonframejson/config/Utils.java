package com.lanvalin.alientwibbonframejson.config;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

import ads.InterstitialAd;

public class Utils {
    private static int adCalls = 0;

    /**
     * Counts the calls and shows an interstitial on every interval-th one.
     */
    public static void ShowInterstitialAds(Activity activity, int interval) {
        adCalls++;
        if (adCalls % interval == 0) {
            new InterstitialAd(activity).show();
        }
    }

    /**
     * Reads a JSON array from the app's assets, e.g. frames.json as Frame[].class.
     */
    public static <T> ArrayList<T> readAsset(Context context, String name, Class<T[]> type) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(name))) {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, type)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + name, e);
        }
    }
}
