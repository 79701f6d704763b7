// Stand-in for the ad SDK's listener base: onAdLoaded(), onAdFailedToLoad(int) with an error code, onAdClosed().
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
