package goln.company.photoeffect.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves rendered views as PNG files in the camera folder.
 */
public class GalleryImageSaver {

	private static final String TAG = GalleryImageSaver.class.getSimpleName();

	/**
	 * Gives names in the form yyyy-MM-dd_HHmmss.png. Two saves within the same second produce the
	 * same name.
	 */
	public static String createTimestampFileName() {
		DateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd_HHmmss" );
		Date now = new Date( System.currentTimeMillis() );
		String timestamp = sdf.format( now );
		return ( timestamp + ".png" );
	}

	/**
	 * Checks the same DCIM/Camera directory that saveViewToGallery writes to.
	 */
	public static boolean existsInCameraDir( String fileName ) {
		final String cameraDirPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM/Camera";
		File file =  new File( cameraDirPath + File.separator + fileName );
		return file.exists();
	}
	
	/**
	 * The date has day precision only, so the same nameSpace on the same day always gives the same
	 * name.
	 */
	public static String createNamedFileName( String nameSpace ) {
		final SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMdd" );
		final Date now = new Date( System.currentTimeMillis() );
		final String timestamp = sdf.format( now );
		return ( "IMG_" + timestamp + "_" + nameSpace + ".png" );
	}
	
	/**
	 * Returns the full file path, or null if writing the file fails; a refused gallery entry
	 * keeps the path. The view must already be measured, because its measured width and height
	 * set the bitmap size.
	 */
	public static String saveViewToGallery( String fileName, View view, Context ctx ) {

		String fullPath = null;

		final String cameraDirPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM/Camera";
		final File cameraDir = new File( cameraDirPath );
		if( !cameraDir.exists() ) {
			cameraDir.mkdirs();
		}

		Bitmap bitmap = null;
		if ( view != null ) {
			try {
				bitmap = Bitmap.createBitmap( view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888 );
				Canvas bitmapCanvas = new Canvas( bitmap );
				view.draw( bitmapCanvas );
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}

		FileOutputStream stream = null;
		try {
			// Write file
			stream = new FileOutputStream( cameraDirPath + File.separator + fileName );

			bitmap.compress( Bitmap.CompressFormat.PNG, 100, stream );

			// Cleanup
			stream.flush();
			stream.close();

			///////////////////////////////////////////////////////////////////////////////////////////
			// Show the saved file in the gallery
			fullPath = cameraDirPath + File.separator + fileName;
			// Inserting a MediaStore row lets gallery apps list the file without waiting for a
			// media scan. fullPath is set only after the stream has closed.
			ContentValues values = new ContentValues();
			values.put( MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() );
			values.put( MediaStore.Images.Media.MIME_TYPE, "image/png" );
			values.put( MediaStore.MediaColumns.DATA, fullPath );
			ctx.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
			///////////////////////////////////////////////////////////////////////////////////////////

		} catch ( Exception e ) {
		} finally {
			// Cleanup; there is no bitmap when the view was null or could not be drawn.
			if ( bitmap != null ) {
				bitmap.recycle();
			}
			bitmap = null;
			try {
				if ( stream != null ) {
					stream.close();
				}
			} catch ( IOException e ) { }
		}

		return fullPath;
	}

}
