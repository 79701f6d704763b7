// The app's image cache: hands on to the real BitmapLruCache (bitmapcache 2.3), which has no call
// that empties it, and remembers the keys it stored so that clear() can remove them.
package uk.co.senab.bitmapcache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
	private final BitmapLruCache cache;
	private final Set<String> keys = ConcurrentHashMap.newKeySet();

	public ImageCache(BitmapLruCache cache) {
		this.cache = cache;
	}

	public Drawable getDrawable(String key) {
		return cache.get(key);
	}

	public void putBitmap(String key, Bitmap bitmap) {
		keys.add(key);
		cache.put(key, bitmap);
	}

	/** Removes every entry put here. The disk cache may not be touched on the main thread, where
	 * the callers are, so this runs on AsyncTask's serial executor, before any task run after it. */
	public void clear() {
		final String[] stored = keys.toArray(new String[0]);
		keys.clear();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			for (String key : stored) {
				cache.remove(key);
			}
		});
	}

	public void clearCache() {
		cache.trimMemory();
	}
}
