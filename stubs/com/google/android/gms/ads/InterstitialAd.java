// Stand-in for Google Mobile Ads' InterstitialAd: show() logs and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = request.served(context, listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The SDK shows a full-screen ad, while this stub only logs and closes.
     */
    public void show() {
        Log.i("InterstitialAd", "shown");
        loaded = false;
        listener.onAdClosed();
    }
}
