// Stand-in for Google Mobile Ads' AdListener, which can't be had here.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int i) {
    }
}
