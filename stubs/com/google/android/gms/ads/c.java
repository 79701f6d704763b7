// Stand-in for the ad SDK's request builder: there is no ad network, so the test device is not used.
package com.google.android.gms.ads;

public class c {
	public c b(String testDevice) {
		return this;
	}

	public b_2 a() {
		return new b_2();
	}
}
