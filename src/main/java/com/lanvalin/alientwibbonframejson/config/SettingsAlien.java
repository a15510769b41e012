package com.lanvalin.alientwibbonframejson.config;

public class SettingsAlien {
    /**
     * An interstitial shows on every INTERVAL-th call of Utils.ShowInterstitialAds.
     */
    public static int INTERVAL = 3;
}
