/*
 * Sets up process-wide services once, when the app process starts. It publishes itself and its
 * context through static getters, then picks and creates a cache directory and builds a
 * memory-and-disk bitmap cache there. It also initialises screen-size bucketing and configures the
 * shared image loader. All of this happens in onCreate, so the getters return null until it has
 * run, and ScreenHelper and ImageLoader must not be used before then.
 */
package goln.company.photoeffect.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.util.StorageUtils;
import goln.company.photoeffect.util.ScreenHelper;

import java.io.File;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.ImageCache;

public class PhotoEffectApplication extends Application {

	private ImageCache imageCache;

	private static PhotoEffectApplication instance;

	private static Context appContext;

	public final boolean ready = true;

	public final String hexKey = "3FC9C0740700B0D4";

	public static PhotoEffectApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public final ImageCache getImageCache() {
		return imageCache;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		PhotoEffectApplication.appContext = getApplicationContext();

		// Set on every process start, so a fresh process shows the loading dialog again.
		ActivityMain.showLoadingDialog = true;

		// Falls back to building the path here if the helper throws NullPointerException. The
		// external cache is used only when storage is mounted and getExternalCacheDir() gives one.
		File cacheDir = null;
		try {
			// The name "photoeffect" is appended to whichever cache root is chosen, giving <cache
			// root>/photoeffect.
			cacheDir = StorageUtils.getCacheFile( getApplicationContext(), "photoeffect" );
		} catch (NullPointerException e) {
			Context context = getApplicationContext();
			String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& context.getExternalCacheDir() != null ? context
					.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
			cacheDir = new File( cachePath + File.separator + "photoeffect");
		}
		if (!cacheDir.exists()) { cacheDir.mkdirs(); }

		final BitmapLruCache.Builder builder = new BitmapLruCache.Builder( this );
		// The memory cache size is derived from the heap size rather than from a fixed byte count.
		builder.setMemoryCacheEnabled( true ).setMemoryCacheMaxSizeUsingHeapSize();
		builder.setDiskCacheEnabled( true ).setDiskCacheLocation( cacheDir );
		imageCache = new ImageCache( builder.build() );

		// Must run before any call to ScreenHelper.getScreenDimenResource, which reads the context
		// and width bucket stored here.
		ScreenHelper.init( this );

		final Context context = getApplicationContext();
		final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder( context );

		// NORM_PRIORITY is 5, so loader threads run at priority 3, below normal threads.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes for the loader's own disk cache, separate from
		// imageCache.
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO starts the most recently queued request first, so the newest image requests are
		// served before older pending ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		ImageLoader.getInstance().init( config.build() );

	}

}
