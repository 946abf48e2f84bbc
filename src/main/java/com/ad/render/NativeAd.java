/*
 * Holds the data of one ad: text fields, images, a media view, a session and several listener
 * slots. Its getters, setters and registration methods are all native. Subclasses such as
 * VideoNativeAd reach the protected fields directly. A view is tied to the ad through three
 * registerView overloads, whose parameters match AdRegistrar and NativeAdRegistrar, the types of
 * two listener fields. In Java, only mImageList, which starts empty, and the session from the
 * two-argument constructor are ever set.
 */
package com.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAd {
    /**
     * Initialised to null rather than to a literal, so these are not compile-time constants and
     * are read at run time instead of being inlined into callers.
     */
    public static final String Ad_Render_Type_GroupImgs = null;
    public static final String Ad_Render_Type_Model = null;
    public static final String Ad_Render_Type_SignleImg = null;
    public static final String Ad_Render_Type_Video = null;
    protected String adCompany;
    protected String adName;
    protected String adVersion;
    protected Bitmap bigBitmap;
    protected Object data;
    /**
     * Raw HashMap, so its keys and values are plain Object and need casts when read.
     */
    protected HashMap extInfo;
    protected String mAdDomain;
    protected String mAdFrom;
    protected String mAdSource;
    protected String mAdWarning;
    protected String mButtonText;
    protected String mDesc;
    protected AdDownloadListener mDownloadListener;
    protected IconLoadListener mIconLoadSuccessListener;
    protected String mIconUrl;
    protected Bitmap mLogoBitmap;
    protected VideoAdListener mMediaListener;
    protected String mPackageName;
    protected AdRegistrar mRegisterListener;
    protected AdViewClickListener mRegisterViewClickListener;
    protected NativeAdRegistrar mRegisterViewListener;
    protected String mTitle;
    protected View mediaView;
    protected String renderType;
    /**
     * Starts as an empty list under both constructors, so it is non-null even before any images
     * are set.
     */
    protected List<String> mImageList = new ArrayList<>();
    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it null.
     */
    protected AdSession mADParam;

    static {
        // Runs once at class initialisation; it also runs before any subclass such as
        // VideoNativeAd initialises.
        _5IWMJ7.classesInit0(370);
    }

    public NativeAd() {
    }

    public NativeAd(Context context, AdSession mADParam) {
        this.mADParam = mADParam;
    }

    public native void destory();

    public native AdSession getADParam();

    public native String getAdCompany();

    public native String getAdDomain();

    public native String getAdFrom();

    public native Bitmap getAdLogo();

    public native String getAdName();

    public native String getAdSource();

    public native String getAdVersion();

    public native String getAdWarning();

    public native Bitmap getBigBitmap();

    public native String getButtonText();

    public native String getDesc();

    public native String getIconUrl();

    public native List<String> getImageList();

    public native View getMediaView();

    public native String getRenderType();

    public native String getTitle();

    /**
     * Same parameters as AdViewClickListener.onClick, the type held in mRegisterViewClickListener.
     */
    public native void onViewClick(AdClickInfo adClickInfo, View view);

    /**
     * With a ViewGroup adView, passing FrameLayout.LayoutParams or null picks the FrameLayout
     * overload below, because it is more specific; any other ViewGroup.LayoutParams comes here.
     */
    public native void registerView(ViewGroup adView, List<View> list, ViewGroup.LayoutParams layoutParams);

    public native void registerView(ViewGroup adView, List<View> list, FrameLayout.LayoutParams layoutParams);

    /**
     * A null literal as the first argument matches both ViewGroup and NativeAdInfo, so such a call
     * does not compile without a cast.
     */
    public native void registerView(NativeAdInfo nativeAdInfo, List<View> list, FrameLayout.LayoutParams layoutParams);

    public native void setAdCompany(String adCompany);

    public native void setAdDomain(String adDomain);

    public native void setAdFrom(String adFrom);

    public native void setAdName(String adName);

    public native void setAdSource(String adSource);

    public native void setAdVersion(String adVersion);

    public native void setAdWarning(String adWarning);

    public native void setBigBitmap(Bitmap bigBitmap);

    public native void setDownloadListener(AdDownloadListener listener);

    public native void setIconLoadSuccessListener(IconLoadListener listener);

    public native void setMediaListener(VideoAdListener listener);
}
