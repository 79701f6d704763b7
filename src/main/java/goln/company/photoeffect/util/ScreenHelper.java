/*
 * Sorts the screen width into one of six dp buckets, picks per-bucket resources from typed arrays,
 * and tears down view trees and cache files. init stores the context and bucket in static fields
 * that getScreenDimenResource reads, so init must run first. The recycle methods walk the tree
 * under the view with id lnRoot, clearing listeners, backgrounds, drawing caches and images, then
 * remove the children. Errors in the teardown and cache-clearing paths are swallowed.
 */
package goln.company.photoeffect.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import goln.company.photoeffect.R;

import java.io.File;

public final class ScreenHelper {

	private static Context appContext;

	private static float density;
	private static DisplayMetrics displayMetrics;

	private static float baseHeight = 480.f;
	private static float screenWidthDp = 320.f;
	private static float scale = 1.f;

	public static final void init( Context ctx ) {

		appContext = ctx; 

		// Save current display density
		final Resources r = ctx.getResources();
		displayMetrics = r.getDisplayMetrics();
		// DENSITY_DEFAULT is 160, so a 480 dpi screen gives density 3.0.
		density = (float) displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;

		// Save 'dp' of screen
		final int screenWidthPixel = displayMetrics.widthPixels;
		// The cast truncates to whole dp: for example, 1080 px at density 3.0 gives 360.
		final int screenWidthDpInt = (int) (screenWidthPixel / displayMetrics.density );
		// Rounds down to the nearest bucket, so 412 dp becomes 360 and 800 dp becomes 720. Widths
		// under 240 keep the previous value, which is 320 if no bucket has matched yet.
		if ( screenWidthDpInt >= 720 ) {
			screenWidthDp = 720.f;
		} else if ( screenWidthDpInt >= 600 ) {
			screenWidthDp = 600.f;
		} else if ( screenWidthDpInt >= 480 ) {
			screenWidthDp = 480.f;
		} else if ( screenWidthDpInt >= 360 ) {
			screenWidthDp = 360.f;
		} else if ( screenWidthDpInt >= 320 ) {
			screenWidthDp = 320.f;
		} else if ( screenWidthDpInt >= 240 ) {
			screenWidthDp = 240.f;
		}

		// Calculate base scale
		scale = baseHeight / screenWidthDp;

	}

	public static final int getScreenDimenResource( int resTypedArray ) {

		// Get device dimension type
		int screenType = 0;
		// The buckets 240, 320, 360, 480, 600 and 720 map to indices 0 to 5, so a typed array
		// lists its per-width values in that order.
		switch((int)screenWidthDp) {
		case 240:
			screenType = 0;
			break;
		case 320:
			screenType = 1;
			break;
		case 360:
			screenType = 2;
			break;
		case 480:
			screenType = 3;
			break;
		case 600:
			screenType = 4;
			break; 
		case 720:
			screenType = 5;
			break;
		default:
			screenType = 0;
			break;
		}

		// Get typed array output
		final TypedArray arr = appContext.getResources().obtainTypedArray( resTypedArray );
		// A one-entry array applies to every width; any other array is read at the bucket index.
		// getResourceId gives 0 when that entry is not a resource reference.
		final int index = (arr.length() == 1) ? 0 : screenType;
		final int theValue = arr.getResourceId( index, 0 );
		// Recycled before returning, because a TypedArray must not be used after recycle.
		arr.recycle();
		return theValue;
	}

	/**
	 * Locks on the ScreenHelper class. Any exception ends the walk silently and leaves the rest of
	 * the tree as it was.
	 */
	public final static synchronized void recycleActivityViews( Activity ac ) {
		try {
			final View viewRef = ac.findViewById( R.id.lnRoot );
			if( viewRef != null ) {
				unbindView( viewRef );
				if( viewRef instanceof ViewGroup ) {
					unbindViewGroup( (ViewGroup)viewRef );
				}
			}
			System.gc();
		} catch( Exception e ) { } 
	} 

	public final static void recycleDialogViews( Dialog ac ) {
		try {
			final View viewRef = ac.findViewById( R.id.lnRoot );
			if( viewRef != null ) {
				unbindView( viewRef );
				// An AdView root is itself unbound, but its children are kept.
				if( viewRef instanceof ViewGroup
				      && !(viewRef instanceof AdView)
			        ) {
					unbindViewGroup( (ViewGroup)viewRef );
					}
				}
			System.gc();
		} catch( Exception e ) { } 
	} 

	private static final void unbindView( View view ) {
		// Each reset has its own try, so one failing setter does not skip the others.
		try { view.setOnClickListener( null ); }
		catch( Throwable e ) { } 
		try { view.setOnCreateContextMenuListener( null ); }
		catch( Throwable e ) { } 
		try { view.setOnFocusChangeListener( null ); }
		catch( Throwable e ) { } 
		try { view.setOnKeyListener( null ); }
		catch( Throwable e ) { } 
		try { view.setOnLongClickListener( null ); }
		catch( Throwable e ) { } 
		try { view.setOnClickListener( null ); }
		catch( Throwable e ) { } 
		if ( view != null ) {
			try {
				view.setBackgroundDrawable( null );
				view.destroyDrawingCache();
			} catch( Exception e ) { }
		}
		// These checks are independent ifs, so a view matching several types gets every matching
		// cleanup; a Button, for instance, is also a TextView.
		if( view instanceof ImageView ) {
			recycleImageView( (ImageView)view );
		}
		if( view instanceof WebView ) {
			((WebView)view).destroy();
		}
		if( view instanceof Button ) {
			((Button)view).setBackgroundResource( 0 );
		}
		if( view instanceof RelativeLayout ) {
			final RelativeLayout rLayout = (RelativeLayout)view;
			if( rLayout != null ) {
				rLayout.destroyDrawingCache();
				rLayout.setBackgroundResource( 0 );
			}
		}
		if( view instanceof LinearLayout ) {
			final LinearLayout lLayout = (LinearLayout)view;
			if( lLayout != null ) {
				lLayout.destroyDrawingCache();
				lLayout.setBackgroundResource( 0 );
			}
		}
		if( view instanceof ListView ) {
			final ListView lLayout = (ListView)view;
			if( lLayout != null ) {
				lLayout.destroyDrawingCache();
			}
		}
		if( view instanceof GridView ) {
			final GridView lLayout = (GridView)view;
			if( lLayout != null ) {
				lLayout.destroyDrawingCache();
			}
		}
		if( view instanceof TextView ) {
			final TextView lLayout = (TextView)view;
			if( lLayout != null ) {
				lLayout.destroyDrawingCache();
				lLayout.setBackgroundResource( 0 );
			}
		}
	}

	private static final void unbindViewGroup( ViewGroup viewGroup ) {
		final int count = viewGroup.getChildCount();
		for( int i=0; i<count; i++ ) {
			final View childView = viewGroup.getChildAt( i );
			// Depth-first: each child is unbound, then its own subtree, and only after the loop
			// does this group empty itself.
			unbindView( childView );        
			if ( childView instanceof ViewGroup ) {
				unbindViewGroup( (ViewGroup)childView );
			}
		}
		try { viewGroup.removeAllViews(); }
		catch( Throwable e ) { }
	}

	public static final void recycleImageView( ImageView imgObj ) {
		if ( imgObj != null ) {
			try {
				// The cached bitmap is recycled before destroyDrawingCache drops it, then every
				// image and background source is cleared.
				if( (imgObj.getDrawingCache() != null)
						&& (!imgObj.getDrawingCache().isRecycled()) ) {
					imgObj.getDrawingCache().recycle();
				}
				imgObj.destroyDrawingCache();
				imgObj.setBackgroundDrawable( null );
				imgObj.setImageBitmap( null );
				imgObj.setImageDrawable( null );
				imgObj.setBackgroundResource( 0 );
				imgObj.setImageResource( 0 );
			} catch( Exception e ) {
			}     		
		}           
	}

	/**
	 * Deletes children before their parent, because File.delete removes only empty directories. At
	 * the first child that fails it returns false, leaving later siblings and the directory in
	 * place.
	 */
	private static final boolean deleteRecursive( File entity ) {
		boolean result = false;
		if ( (entity != null) && entity.isDirectory() ) {
			String[] children = entity.list();
			for ( int i = 0; i < children.length; i++ ) {
				if ( !deleteRecursive( new File( entity, children[i] ) ) ) {
					return result;
				}
			}
		}
		result = entity.delete();
		return result;
	}

	public static final void disableTransition( Activity context ){
		// Passing 0 for both animations makes the pending activity switch happen without
		// animation.
		context.overridePendingTransition( 0, 0 );
	} 

	/**
	 * Removes the internal cache directory itself along with its contents, and ignores the result.
	 */
	public static final void clearCache( Context ctx ) {
		try {
			final File dir = ctx.getCacheDir();
			if ( (dir != null) && dir.isDirectory() ) {
				deleteRecursive( dir );
			}
		} catch( Exception e ) { }
	}

}
