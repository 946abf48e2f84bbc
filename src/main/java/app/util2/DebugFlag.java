/*
 * Caches whether the application's ApplicationInfo carries FLAG_DEBUGGABLE, working it out on the
 * first isDebuggable call.
 */
package app.util2;

import android.content.pm.ApplicationInfo;

import app.codec.ByteStringDecoder;
import app.context.AppContextHolder;

public class DebugFlag {

	public static Boolean debuggable;

	public static boolean checkProbe() {
		AppContextHolder.getInstance().getSettings();
		ByteStringDecoder.decode(new byte[]{}, 65);
		throw null;
	}

	public static boolean isDebuggable() {
		// Worked out once; any exception while reading the context stores false, and later calls
		// return the cached Boolean.
		if (debuggable == null) {
			try {
				debuggable = (AppContextHolder.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			} catch (Exception e) {
				debuggable = false;
			}
		}
		return debuggable;
	}

}
