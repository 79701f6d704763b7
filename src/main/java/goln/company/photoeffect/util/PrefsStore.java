package goln.company.photoeffect.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores data in the local context preferences to return at a later time.
 * 
 */
public final class PrefsStore {
	
	/**
	 * Every instance opens the same private file "Photo_Effect_Pref", so all callers share one key
	 * namespace.
	 */
	private SharedPreferences prefs;

	public PrefsStore( Context ctx ){
		prefs = ctx.getSharedPreferences( "Photo_Effect_Pref", Context.MODE_PRIVATE );
	}
	
	/**
	 * commit() writes synchronously and blocks the caller. Its result is dropped here and in
	 * putBoolean; only putString returns it.
	 */
	public final void putInt( String key, int value ) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( key, value );
		editor.commit();
	}

	public final void putBoolean( String key, boolean value ) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean( key, value );
		editor.commit();
	}

	/**
	 * Store data.
	 * @param key Data key.
	 * @param value Data value.
	 * @return Whether the value was committed.
	 */
	public final boolean putString( String key, String value ) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString( key, value );
		return editor.commit();
	}

	/**
	 * Retrieve data.
	 * @param key Data key.
	 * @param defaultValue Default data value.
	 * @return Data value.
	 */
	public final int getInt( String key, int defaultValue ) {
		// Also returns defaultValue when the key holds a non-int value, because the
		// ClassCastException is caught.
		try {
			return prefs.getInt( key, defaultValue );
		} catch( Exception e ) { 
		}
		return defaultValue;
	}
	
	/**
	 * Retrieve data.
	 * @param key Data key.
	 * @return Data value.
	 */
	public final String getString( String key ) {
		return prefs.getString( key, null );
	}

	/**
	 * Retrieve data.
	 * @param key Data key.
	 * @return Data value.
	 */
	public final boolean getBoolean( String key ) {
		try {
			return prefs.getBoolean( key, false );
		} catch( Exception e ) { 
		}
		return false;
	}

}
