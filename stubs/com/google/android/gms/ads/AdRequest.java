// Stand-in for the ad SDK's ad request and its builder: carries nothing, as there is no ad network.
package com.google.android.gms.ads;

public class AdRequest {
	// There is no ad network, so the test device is not used.
	public static class Builder {
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
