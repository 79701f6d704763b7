// Stand-in for the image loader's short name: the real universal-image-loader 1.9.5 ImageLoader.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class f_2 extends ImageLoader {
	private static final f_2 instance = new f_2();

	public static f_2 a() {
		return instance;
	}

	public void a(ImageLoaderConfiguration config) {
		init(config);
	}

	public void b() {
		clearMemoryCache();
	}
}
