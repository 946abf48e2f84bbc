/*
 * Wraps one pending display step as a Runnable so it can be posted and run later. Its four final
 * fields match the parameters of NativeAdManager's private show method. The run body is native.
 */
package app.nativead;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.sdk.render.view.AdEventHandler;

public class NativeAdTask implements Runnable {
	public final NativeAdManager manager;
	public final AdSession adSession;
	public final AdContainer container;
	public final AdEventHandler handler;

	static {
		_5IWMJ7.classesInit0(484);
	}

	/**
	 * Captures all values at construction; the fields are final, so run sees exactly these
	 * references.
	 */
	public NativeAdTask(NativeAdManager manager, AdSession adSession, AdContainer container, AdEventHandler handler) {
		this.manager = manager;
		this.adSession = adSession;
		this.container = container;
		this.handler = handler;
	}

	@Override
	public native void run();
	
}
