// Stand-in for the ad SDK's banner view: no ad network here, so a load only keeps the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public b_2 request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(b_2 request) {
		this.request = request;
	}
}
