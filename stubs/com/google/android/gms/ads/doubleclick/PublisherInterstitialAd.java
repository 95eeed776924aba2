// Stand-in for the ad SDK's interstitial. Nothing is fetched: a load marks the ad loaded and tells
// the listener on the main thread; showing it logs the ad unit.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private String adUnitId;
    private PublisherAdRequest request;
    private AdListener listener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad. The listener hears of it on a later turn of the main looper, so one set just
     * after this call still does.
     */
    public void loadAd(PublisherAdRequest request) {
        this.request = request;
        // Unlike the SDK, which requests an ad over the network and can fail, this stub always
        // reports a load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        Log.i("Ads", "Interstitial " + adUnitId + " shown, extras " + request.extras.values());
    }
}
