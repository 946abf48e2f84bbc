/*
 * Holds native-ad state in three SparseArrays keyed by integer, namely ad beans, their views and
 * their sessions, plus the current activity and a video view. Loading, lifecycle, closing, timeout
 * clearing and view registration are native. Constructing a manager registers an
 * ActivityLifecycleObserver with the application taken from SdkCore. Helper classes reach the
 * private activity, the view and bean arrays and registerView through the static access$ methods.
 */
package com.ads.nativebridge;

import app.sdk.SdkCore;

import android.app.Activity;
import android.support.util._5IWMJ7;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.VideoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

public class NativeAdManager {

    private static final String TAG = null;
    /**
     * Ad data keyed by integer id; access$200 returns this same array, not a copy.
     */
    private SparseArray<VideoNativeAd> mNativeBeans = new SparseArray<>();
    /**
     * Views keyed by integer id; access$100 returns this same array.
     */
    private SparseArray<View> mNativeViews = new SparseArray<>();
    private SparseArray<AdSession> msgParams = new SparseArray<>();
    private NativeVideoView tVideoView;
    private Activity currentActivity;
    private boolean isFirstTime = true;
    private int plaqueWidth = -1;
    public boolean isQQVideo;

    static {
        _5IWMJ7.classes3Init0(160);
    }

    public NativeAdManager() {
        // SdkCore must already hold the application here. Each new manager registers one more
        // observer, so two managers would each receive every lifecycle event.
        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleObserver(this));
    }

    public static Activity access$000(NativeAdManager manager) {
        return manager.currentActivity;
    }

    public static SparseArray access$100(NativeAdManager manager) {
        return manager.mNativeViews;
    }

    public static SparseArray access$200(NativeAdManager manager) {
        return manager.mNativeBeans;
    }

    /**
     * Gives classes outside NativeAdManager a way to call the private registerView, passing every
     * argument through unchanged and in the same order.
     */
    public static void access$300(NativeAdManager manager, ViewGroup group, List list, AdSession adParams,
            ViewGroup.LayoutParams layoutParams, VideoNativeAd videoNativeAd) {
        manager.registerView(group, list, adParams, layoutParams, videoNativeAd);
    }

    public native void loadAD(AdSession adParams);

    public native void loadNativeAD(final AdSession adParams);

    public native void onResume();

    public native void onPause();

    public native void onDestroy();

    public native void closeMsg(AdSession adParams);

    public native void clearTimeOutAd(AdSession adParams);

    private native void registerView(ViewGroup mAdContainer, List<View> clickViews, final AdSession adParams,
                                     ViewGroup.LayoutParams layoutParams, VideoNativeAd vivoNativeAd);
}
