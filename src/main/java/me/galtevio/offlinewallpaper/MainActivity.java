/*
 * Puts a bare FrameLayout on screen, asks SnjaAds to place a banner in it, and has SnjaAds show an
 * ad on every resume.
 */
package me.galtevio.offlinewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import me.galtevio.offlinewallpaper.server.SnjaAds;

public class MainActivity extends Activity {

    SnjaAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        // Must be set here, since onResume uses it and Android always runs onCreate before the
        // first onResume.
        ads = new SnjaAds(this);
        ads.banner(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.show();
    }
}
