/*
 * AdContentView page for a VideoNativeAd that reports three kinds of click to the inherited
 * eventHandler, tagged INTRODUCE, PERMISSION or PRIVACY. It also exposes its session, its logo and
 * cover bitmaps and two image views through static methods that take the page as an argument.
 * Classes in this package that hold an IntroPage, such as IntroClickListener,
 * IntroPageClickListener and ImageLayoutListener, can therefore read or set its private state and
 * trigger its private click handlers. Lifecycle hooks and layout helpers are native; session,
 * coverBitmap and eventHandler are inherited, since this class does not declare them.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.AdClickInfo;
import com.ad.render.VideoNativeAd;
import com.ad.sdk.render.view.AdContentView;
import com.media.AdImage;

public class IntroPage extends AdContentView {

    private static final String TAG = null;

    /**
     * Every private field here keeps its Java default (null, 0 or false) after construction.
     * logoBitmap can be set through storeLogoBitmap; the others change only when a native method
     * assigns them.
     */
    private AdImage image;

    private int pageIndex;

    private TextView titleView;

    private TextView headerText;

    private LinearLayout buttonRow;

    private TextView confirmText;

    private TextView footerText;

    private boolean isShown;

    private int loadCount;

    private AdContainer presenter;

    private int progressValue;

    private ViewGroup rootView;

    private int retryCount;

    private ImageView adImage;

    private int textColor;

    private TextView actionText;

    private int maxCount;

    private TextView privacyText;

    private Bitmap logoBitmap;

    private int marginTop;

    private TextView permissionText;

    private ImageView logoImage;

    private int scrollOffset;

    private int offset;

    private TextView introText;

    private boolean isSkipped;

    private int clickCount;

    private TextView descText;

    static {
        _5IWMJ7.classesInit0(450);
    }

    /**
     * Only forwards to AdContentView.
     */
    public IntroPage(@NonNull Context context, @NonNull VideoNativeAd adData) {
        super(context, adData);
    }

    // Static accessors for the page's state.
    public static AdSession getSession(IntroPage page) {
        return page.session;
    }

    public static AdSession sessionOf(IntroPage page) {
        return page.session;
    }

    /**
     * Static bridge to the private onPermissionClick, letting an outside handler that holds the
     * page send a PERMISSION click for the given view.
     */
    public static void dispatchPermissionClick(IntroPage page, View view) {
        page.onPermissionClick(view);
    }

    public static void dispatchIntroClick(IntroPage page, View view) {
        page.onIntroClick(view);
    }

    /**
     * Returns null until storeLogoBitmap or a native method has set logoBitmap.
     */
    public static Bitmap getLogoBitmap(IntroPage page) {
        return page.logoBitmap;
    }

    public static AdSession readSession(IntroPage page) {
        return page.session;
    }

    public static AdSession fetchSession(IntroPage page) {
        return page.session;
    }

    /**
     * Returns its argument, so a caller can store the bitmap and keep using it in one expression;
     * passing null clears the stored logo.
     */
    public static Bitmap storeLogoBitmap(IntroPage page, Bitmap bitmap) {
        page.logoBitmap = bitmap;
        return bitmap;
    }

    public static AdSession currentSession(IntroPage page) {
        return page.session;
    }

    /**
     * Null until a native hook assigns adImage, since the constructor sets nothing.
     */
    public static ImageView getAdImage(IntroPage page) {
        return page.adImage;
    }

    public static void dispatchPrivacyClick(IntroPage page, View view) {
        page.onPrivacyClick(view);
    }

    /**
     * Writes the inherited coverBitmap and returns the same bitmap, as storeLogoBitmap does for
     * logoBitmap.
     */
    public static Bitmap storeCoverBitmap(IntroPage page, Bitmap bitmap) {
        page.coverBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getCoverBitmap(IntroPage page) {
        return page.coverBitmap;
    }

    public static AdSession obtainSession(IntroPage page) {
        return page.session;
    }

    public static ImageView getLogoImage(IntroPage page) {
        return page.logoImage;
    }

    public static AdSession peekSession(IntroPage page) {
        return page.session;
    }

    @Override
    public native void o0ooO0O();
    /**
     * Private native helpers: one takes an AdImage with a Bitmap, one a ViewGroup, and three take
     * no arguments.
     */
    private native void OOooOo(AdImage image, Bitmap bitmap);
    private native void OOOOOO0();
    private native void oO0o0OO();
    private native void ooOOO0O();
    private native void O0Oo0O(ViewGroup group);

    @Override
    public native String oo0o0O0();

    @Override
    public native void oo0o0OO();

    @Override
    public native void oO0o0O0(View view);
    @Override
    public native void ooOOo0o(Bitmap bitmap);

    /**
     * Native override receiving an AdContainer and a String; presenter is the only AdContainer
     * field in this class.
     */
    @Override
    public native void O0ooooO(AdContainer container, String value);

    /**
     * The three click handlers differ only in the AdClickInfo constant they pass to eventHandler
     * together with the clicked view.
     */
    private void onIntroClick(View view) {
        eventHandler.onViewClick(AdClickInfo.INTRODUCE, view);
    }

    private void onPermissionClick(View view) {
        eventHandler.onViewClick(AdClickInfo.PERMISSION, view);
    }

    @Override
    public native boolean O0O0O0o();

    private void onPrivacyClick(View view) {
        eventHandler.onViewClick(AdClickInfo.PRIVACY, view);
    }

}
