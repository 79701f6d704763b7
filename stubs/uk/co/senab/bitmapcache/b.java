// Stand-in for the bitmap cache builder's short name: hands on to the real BitmapLruCache.Builder (bitmapcache 2.3).
package uk.co.senab.bitmapcache;

import android.content.Context;

import java.io.File;

public class b {
	private final BitmapLruCache.Builder builder;

	public b(Context context) {
		builder = new BitmapLruCache.Builder(context);
	}

	public b c() {
		builder.setMemoryCacheEnabled(true);
		return this;
	}

	public b d() {
		builder.setMemoryCacheMaxSizeUsingHeapSize();
		return this;
	}

	public b b() {
		builder.setDiskCacheEnabled(true);
		return this;
	}

	public b a(File folder) {
		builder.setDiskCacheLocation(folder);
		return this;
	}

	public a a() {
		return new a(builder.build());
	}
}
