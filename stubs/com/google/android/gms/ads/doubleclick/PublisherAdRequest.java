// Stand-in for the ad SDK's ad request and its builder: it only carries the network extras that
// the builder was given.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PublisherAdRequest {
    final Map<Class<?>, Bundle> extras;

    PublisherAdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    /**
     * The SDK's builder has many more settings; this one keeps only network extras.
     */
    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter, networkExtras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(extras);
        }
    }
}
