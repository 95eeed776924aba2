// Stand-in for the ad SDK's AdMob mediation adapter: only its class names the network extras.
package com.google.ads.mediation.admob;

/**
 * The SDK's AdMobAdapter is a full mediation adapter; this stub has no members.
 */
public class AdMobAdapter {
}
