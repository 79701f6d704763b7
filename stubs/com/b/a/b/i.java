// Stand-in for the image loader's configuration builder: the real universal-image-loader 1.9.5 one.
package com.b.a.b;

import android.content.Context;

import com.b.a.a.a.b.c;
import com.b.a.b.a.h;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class i extends ImageLoaderConfiguration.Builder {
	public i(Context context) {
		super(context);
	}

	public void a() {
		threadPriority(Thread.NORM_PRIORITY - 2);
	}

	public void b() {
		denyCacheImageMultipleSizesInMemory();
	}

	public void a(c generator) {
		diskCacheFileNameGenerator(generator);
	}

	public void c() {
		diskCacheSize(50 * 1024 * 1024);
	}

	public void a(h order) {
		tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
	}

	public void d() {
		writeDebugLogs();
	}

	public ImageLoaderConfiguration e() {
		return build();
	}
}
