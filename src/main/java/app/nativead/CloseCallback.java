/*
 * Passes a close event from the rendering view to a native onClose, which can reach only the
 * manager and ad session this callback was built with.
 */
package app.nativead;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.sdk.render.view.CloseListener;

public class CloseCallback implements CloseListener  {
	public final NativeAdManager manager;
	public final AdSession adSession;

	static {
		// Runs once when the class is initialised, so before any constructor or onClose call on
		// it.
		_5IWMJ7.classesInit0(334);
	}

	public CloseCallback(NativeAdManager manager, AdSession adSession) {
		this.manager = manager;
		this.adSession = adSession;
	}

	@Override
	public native void onClose();
}
