// Stand-in for the ad SDK's interstitial, under the name the app calls. Nothing is fetched: a load
// marks the ad loaded and tells the listener on the main thread; showing it logs the ad unit.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.b_2;

public class e {
    private String adUnitId;
    private d_2 request;
    private b_2 listener;

    public e(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad. The listener hears of it on a later turn of the main looper, so one set just
     * after this call still does.
     */
    public void a(d_2 request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }

    public boolean a() {
        return request != null;
    }

    public void b() {
        Log.i("Ads", "Interstitial " + adUnitId + " shown, extras " + request.extras.values());
    }
}
