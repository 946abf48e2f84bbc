/*
 * Tracks native ads by an integer local ad id and routes them to display, close and event
 * handling. Ad data and view handlers sit in two SparseArrays keyed by the same id, and put, get
 * and remove methods come in matching pairs for each. Every behavior method is declared native, so
 * only the stored state and the signatures are visible here. Its private show method takes a
 * session, container and handler, the same three values NativeAdTask carries, and close requests
 * may come by numeric id or by a position string.
 */
package app.nativead;

import android.content.Context;
import android.support.util._5IWMJ7;
import android.util.SparseArray;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.NativeAd;
import com.ad.sdk.render.view.AdEventHandler;
import com.ad.render.VideoNativeAd;
import com.DalmeVio.cTQfhQhbjl.RgPK.policyui.PermissionPage;

import java.util.List;

import app.codec.ByteXorDecoder;

public class NativeAdManager{
	
	/**
	 * The log tag is built at class load by ByteXorDecoder from a byte array and key 14, not
	 * written as a literal.
	 */
	public String TAG = ByteXorDecoder.decode(new byte[]{99, 16, 119, 90, 41, 93, 36, 72, 45}, 14);
	/**
	 * Ad data per local ad id; SparseArray maps primitive int keys without boxing them.
	 */
	private SparseArray<NativeAd> nativeDataArray = new SparseArray<NativeAd>();
	/**
	 * View handlers keyed by the same local ad id as nativeDataArray, so adding or removing an ad
	 * touches both arrays with one id.
	 */
	private SparseArray<AdEventHandler> nativeViewArray = new SparseArray<AdEventHandler>();

	private PermissionPage nativeSplashView;

	static {
		_5IWMJ7.classesInit0(499);
	}

	public native void removeNativeData(int index);

	public native void removeBaseNativeView(int index);

	public native void closeNativeAdById(int index);

	public native void showNatSplash(NativeAd mNativeData);

	public native void closeNativeAD(String position);

	private native void show(AdSession curadItem, AdContainer behaviorView, AdEventHandler baseNativeView);

	private native boolean isHwTemplateType(AdSession adItem);

	public native boolean dispatchNativeAd(AdSession adItem, AdContainer behaviorView);
	
	public native boolean openEmbeddedAd(NativeAd nAd, AdContainer view);

	public native boolean closeEmbeddedAd(AdSession adItem);


	public native void eventCallBack(int localAdId, int eventType, Object object);

	private native AdEventHandler getMsgViewByOpentype(Context context, AdSession curadItems1, VideoNativeAd msgItem);
	
	/**
	 * Overload of the method above that takes lists of sessions and video ads instead of a single
	 * pair.
	 */
	private native AdEventHandler getMsgViewByOpentype(Context context, List<AdSession> curadItems1, List<VideoNativeAd> msgItem);


	public native Object getNativeDataById(int index);

	public native AdEventHandler getBaseNativeViewById(int adId);
	
	public native void putNativeData(int localAdId,Object obj);

	public native void putBaseNativeView(int localAdId,AdEventHandler baseNativeView);


	

}
