package goln.company.photoeffect.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.b.a.b.a.h;
import com.b.a.b.f_2;
import com.b.a.b.i;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.util.StorageUtils;
import goln.company.photoeffect.util.ScreenHelper;

import java.io.File;

import uk.co.senab.bitmapcache.b;

public class PhotoEffectApplication extends Application {

	private uk.co.senab.bitmapcache.a imageCache;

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

	public final uk.co.senab.bitmapcache.a getImageCache() {
		return imageCache;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Both statics are set first, so getInstance() and getAppContext() return null only before
		// onCreate runs.
		instance = this;
		PhotoEffectApplication.appContext = getApplicationContext();

		ActivityMain.showLoadingDialog = true;

		// Falls back to building the path here if the helper throws NullPointerException. The
		// external cache is used only when storage is mounted and getExternalCacheDir() gives one.
		File cacheDir = null;
		try {
			cacheDir = StorageUtils.getCacheFile( getApplicationContext(), "photoeffect" );
		} catch (NullPointerException e) {
			Context context = getApplicationContext();
			String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& context.getExternalCacheDir() != null ? context
					.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
			cacheDir = new File( cachePath + File.separator + "photoeffect");
		}
		// The directory is created before it is passed to the cache builder below.
		if (!cacheDir.exists()) { cacheDir.mkdirs(); }

		final b builder = new b( this );
		builder.c().d();
		builder.b().a( cacheDir );
		imageCache = builder.a();

		// Must run before any ScreenHelper.getScreenDimenResource call, because that reads the
		// context stored by init.
		ScreenHelper.init( this );

		final Context context = getApplicationContext();
		final i config = new i( context );

		config.a();
		config.b();
		config.a(new com.b.a.a.a.b.c());
		config.c();
		config.a(h.LIFO);
		config.d();
		f_2.a().a( config.e() );

	}

}
