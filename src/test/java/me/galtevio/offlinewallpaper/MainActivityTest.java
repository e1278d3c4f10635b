/*
 * Robolectric tests of the ads that MainActivity sets up. They run against the Google Mobile Ads
 * stubs, where a request succeeds only while an active network exists. Each test checks banner
 * placement, interstitial throttling or native-ad batching, and takes the network away to force
 * failures.
 */
package me.galtevio.offlinewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Arrays;

import me.galtevio.offlinewallpaper.server.SnjaAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own activity, already
     * taken through create, start and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private void takeNetworkAway() {
        // With a null active network the AdRequest stub reports a load failure, so every later
        // request fails.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsBannerAndThrottlesInterstitial() {
        // setContentView makes the activity's FrameLayout the first child of the content view.
        ViewGroup layout = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Launch logged one showing, and a pause and resume straight after must not log another.
        controller.pause().resume();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void bannerReplacesItselfAndLeavesOnFailure() {
        FrameLayout container = new FrameLayout(activity);
        activity.ads.banner(container);
        // The repeated call must leave one banner, not two.
        activity.ads.banner(container);
        assertEquals(1, container.getChildCount());
        takeNetworkAway();
        // With no network this banner fails and must leave the container empty.
        activity.ads.banner(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdsArriveTogetherOrEmptyOnFailure() {
        final ArrayList<Integer> sizes = new ArrayList<>();
        SnjaAds.NativeAdListener listener = new SnjaAds.NativeAdListener() {
            @Override
            public void onNativeAds(ArrayList<UnifiedNativeAd> natives) {
                sizes.add(natives.size());
            }
        };
        activity.ads.admob_native(3, listener);
        takeNetworkAway();
        activity.ads.admob_native(3, listener);
        // The listener fires once per batch: first with all three ads, then with an empty list for
        // the failed request.
        assertEquals(Arrays.asList(3, 0), sizes);
    }
}
