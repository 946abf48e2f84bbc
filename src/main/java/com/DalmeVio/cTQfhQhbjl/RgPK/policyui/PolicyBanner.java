/*
 * Ad content view for a banner with a cover image, title, description and text entries for
 * introduction, privacy, permission and share, plus confirm and close texts. The constructor hands
 * the context and native ad to AdContentView. The static access methods let other classes reach
 * the private session, the cover bitmap and the three click handlers. Each handler reports its
 * click to the inherited clickListener with its own AdClickInfo kind, and native methods handle
 * layout and the overridden lifecycle hooks.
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

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.AdClickInfo;
import com.ad.render.VideoNativeAd;
import com.ad.sdk.render.view.AdContentView;
import com.media.AdImage;

import app.codec.ByteStringDecoder;

public class PolicyBanner extends AdContentView {

    private ImageView coverImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView introText;
    private TextView privacyText;
    private TextView permissionText;
    private TextView shareText;
    private LinearLayout buttonLayout;
    private TextView confirmText;
    private TextView closeText;
    private TextView pageInfo;

    /**
     * Built again for each banner instance by decoding a fixed byte array with a key, so the text
     * is ready before any native method runs.
     */
    private final String encryptedLabel = ByteStringDecoder.decode(new byte[]{67, 71, 69, 90, 86, 122, 90, 67, 75, 49, 48, 52, 101, 104,
            116, 49, 71, 51, 52, 77, 87, 106, 78, 87, 73, 81, 61, 61, 10}, 69);

    /**
     * Each banner starts with 100 in this field; no Java code shown here changes it.
     */
    private int itemCount = 100;

    private ViewGroup contentGroup;

    /**
     * Page data and cover bitmap are kept as fields so native code and the accessors can share
     * them across calls.
     */
    private AdImage pageData;

    private Bitmap coverBitmap;

    /**
     * sectionIndex and pageIndex are package-private, so other classes in this package can read
     * them directly without an accessor.
     */
    int sectionIndex;

    int pageIndex;

    static {
        _5IWMJ7.classesInit0(139);
    }

    public PolicyBanner(Context context, VideoNativeAd nativeAd) {
        super(context, nativeAd);
    }

    /**
     * access$000 and access$600 both return the same adSession field, so either one gives the same
     * session.
     */
    public static AdSession access$000(PolicyBanner banner) {
        return banner.adSession;
    }

    public static void access$100(PolicyBanner banner, View view) {
        banner.onPrivacyClicked(view);
    }

    public static void access$200(PolicyBanner banner, View view) {
        banner.onIntroduceClicked(view);
    }

    /**
     * access$300 reads the cover bitmap and access$400 replaces it, so a caller outside the class
     * can check for a cached cover and store a new one.
     */
    public static Bitmap access$300(PolicyBanner banner) {
        return banner.coverBitmap;
    }

    /**
     * Returns the bitmap it stores, as a Java assignment expression does, so a caller can assign
     * and use the value in one step.
     */
    public static Bitmap access$400(PolicyBanner banner, Bitmap bitmap) {
        banner.coverBitmap = bitmap;
        return bitmap;
    }

    public static void access$500(PolicyBanner banner, View view) {
        banner.onPermissionClicked(view);
    }

    public static AdSession access$600(PolicyBanner banner) {
        return banner.adSession;
    }

    private native void O0O();

    private native void OOo0oOO();

    private native void OOOOoooo(ViewGroup containerLayout);

    private native void o0ooooO();

    private native void Oooo0o(ViewGroup layout);

    /**
     * Each of the three handlers sends the clicked view with a different AdClickInfo kind
     * (INTRODUCE, PRIVACY or PERMISSION), which is how the listener tells the text entries apart.
     */
    private void onIntroduceClicked(View view) {
        clickListener.onViewClick(AdClickInfo.INTRODUCE, view);
    }

    private void onPrivacyClicked(View view) {
        clickListener.onViewClick(AdClickInfo.PRIVACY, view);
    }

    private void onPermissionClicked(View view) {
        clickListener.onViewClick(AdClickInfo.PERMISSION, view);
    }

    private native void o0O0O0oo(AdImage pageData, Bitmap coverBitmap);

    @Override
    public native void oO0o0O0(View view);

    @Override
    public native boolean O0O0O0o();

    @Override
    public native void O0ooooO(AdContainer adContainer, String title);

    @Override
    public native void ooOOo0o(Bitmap image);

    private native void oO0o0OO();

    @Override
    public native void OO0Oo0(AdContainer adContainer);

    @Override
    public native String oo0o0O0();

    public native void O0Oo0O(LinearLayout layout);

    @Override
    public native void o0ooO0O();

    @Override
    public native void oo0o0OO();

    public native int O0o0Ooo(AdSession session);

    public native int oOo0O(AdSession session);
}
