package goln.company.photoeffect.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

	private static final String appDirSuffix = File.separator + "PhotoEffect";

	/**
	 * Returns the external cache path when storage is mounted and the platform gives one, otherwise
	 * the internal one. The directory is never created here.
	 */
	public static final File getCacheFile( Context ctx, String uniqueName ) {
		String cachePath;
		if ( Environment.getExternalStorageState().equalsIgnoreCase( Environment.MEDIA_MOUNTED ) ) {
			File externalCacheDir;
			final boolean froyoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
			if( froyoOrLater ) {
				externalCacheDir = ctx.getExternalCacheDir();
			} else {
				// Below API 8 there is no getExternalCacheDir(), so the same layout is built by
				// hand.
				final String cacheDir="/Android/data/" + ctx.getPackageName() + "/cache/";
				externalCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
			}
			cachePath = externalCacheDir != null ? externalCacheDir.getPath()
					: ctx.getCacheDir().getPath();
		} else {
			cachePath = ctx.getCacheDir().getPath();
		}
		return new File( cachePath + File.separator + uniqueName );
	}

	/**
	 * Checks if external storage is available for read and write.
	 * @return "true" if external storage is available; "false" otherwise.
	 **/
	public static final boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
	}

}
