/*
 * Sets up Google Mobile Ads and shows banner, interstitial and native ads, with StartApp as a
 * gated fallback for interstitials. The constructor calls restart(), which initializes MobileAds,
 * resets the stored last-shown time and preloads an interstitial that reloads itself after each
 * close. show() limits interstitials by comparing elapsed seconds with INTERVAL and saves the time
 * in SharedPreferences. banner() fills a caller's ViewGroup, and admob_native() gathers native ads
 * and hands them to a NativeAdListener.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    InterstitialAd interstitialAd;

    Context context;
    SharedPreferences prefs;
    /**
     * Epoch milliseconds of the last interstitial attempt, saved under "ads" in the "adstimer"
     * preferences; INTERVAL is compared against it in seconds.
     */
    private long last_showing;
    private int INTERVAL;

    public SnjaAds(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = prefs.getLong("ads", new Date().getTime());
        INTERVAL = 10;
        // Setting a fixed past time and saving it makes the first show() after construction pass
        // the interval check.
        last_showing = new Date("01/01/2018").getTime();
        prefs.edit().putLong("ads", last_showing).apply();
        MobileAds.initialize(context);
        if (!"YOUR_INTERSTITIAL_AD_UNIT_ID".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            // Reloading on close means a fresh ad can be ready by the next show() call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (!"".trim().isEmpty()) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(ViewGroup v) {
        banner(v, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup v, AdSize size) {
        if ("YOUR_BANNER_AD_UNIT_ID".trim().isEmpty()) {
            return;
        }
        // Clearing first keeps one banner per container across repeated calls; the failure
        // listener clears it again so a failed banner leaves no empty view behind.
        v.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(size);
        v.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                v.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        Date currentTime = new Date();
        // Milliseconds are cut to whole seconds: 12000 ms elapsed gives 12 > 10 and shows, while
        // 10999 ms gives 10 and is skipped.
        long diff = (currentTime.getTime() - last_showing) / 1000;
        if (diff > INTERVAL) {
            // The time is updated even when no ad ends up being shown, so the next attempt still
            // waits a full interval.
            last_showing = currentTime.getTime();
            prefs.edit().putLong("ads", last_showing).apply();
            // Fall back to StartApp when no AdMob interstitial was shown
            boolean showSta = true;
            if (!"YOUR_INTERSTITIAL_AD_UNIT_ID".trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    showSta = false;
                }
                // Starting a load after each attempt, shown or not, keeps an ad on the way for the
                // next call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if (!"".trim().isEmpty() && showSta) {
                StartAppAd.showAd(context);
            }
        }
    }

    public void admob_native(final int size, final NativeAdListener listener) {
        if ("YOUR_NATIVE_AD_UNIT_ID".trim().isEmpty()) {
            return;
        }
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        natives.add(nativeAd);
                        // The listener gets the list once exactly size ads have arrived; a load
                        // failure instead hands over whatever arrived so far, which may be empty.
                        if (natives.size() == size) {
                            listener.onNativeAds(natives);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        listener.onNativeAds(natives);
                    }
                })
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(),size);
    }

    /**
     * Receives the native ads gathered by admob_native().
     */
    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> natives);
    }
}
