// Stand-in for an interstitial ad network's full-screen ad: the app names no network, and no ad
// service is contacted. Each showing is logged and counted in shown.
package ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
    public static int shown = 0;

    private final Activity activity;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        shown++;
        Log.i("InterstitialAd", "interstitial " + shown + " shown over " + activity.getClass().getSimpleName());
    }
}
