// Stand-in for Google Mobile Ads' AdRequest: served while the device has an active network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;

public class AdRequest {

    boolean served(Context context, AdListener listener) {
        if (context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null) {
            return true;
        }
        listener.onAdFailedToLoad(2); // network error
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
