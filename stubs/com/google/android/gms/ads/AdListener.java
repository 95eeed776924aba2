// Stand-in for the ad SDK's ad listener: every event is a no-op until a listener overrides it.
package com.google.android.gms.ads;

/**
 * This stub lacks the SDK's onAdLeftApplication and onAdImpression callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
