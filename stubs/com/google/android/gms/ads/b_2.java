// Stand-in for the ad SDK's ad listener, under the name the app calls: every event is a no-op
// until a listener overrides it. d() is the "loaded" event.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
