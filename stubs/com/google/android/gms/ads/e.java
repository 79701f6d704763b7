// Stand-in for the ad SDK's interstitial: no ad network here; a load answers "no fill" (a(3)) later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e {
	private a_2 listener;

	public e(Context context) {
	}

	public void a(String unitId) {
	}

	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.a(3);
			}
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
