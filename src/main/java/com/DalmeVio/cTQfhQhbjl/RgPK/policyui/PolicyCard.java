/*
 * Ad content view for a card that holds page data, a measurer, a container, progress and a click
 * counter, and builds title, intro, privacy, permission, share, footer, confirm, close and action
 * views. Other classes reach its private state only through the static access methods, and most of
 * them read one field. The three click handlers pass the clicked view to the inherited
 * clickListener with their own AdClickInfo kind. Layout, image handling, progress updates and the
 * overridden lifecycle hooks are native.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.AdClickInfo;
import com.ad.render.NativeAdBuilder;
import com.ad.render.VideoNativeAd;
import com.ad.sdk.render.view.AdContentView;
import com.media.AdImage;

import java.util.List;

public class PolicyCard extends AdContentView {

    private static final String TAG = null;
    /**
     * Page data, measurer and container are kept on the card so native code and the listeners
     * reached through the accessors work on the same objects.
     */
    private AdImage pageInfo;
    private AdMeasurer listAdapter;
    private FrameLayout container;
    private int progress;
    private int itemCount;

    private View contentView;
    private TextView titleView;
    private TextView introText;
    private TextView privacyText;
    private TextView permissionText;
    private TextView shareText;
    private View footerView;
    private TextView footerText;
    private TextView confirmText;
    private TextView closeText;
    private View headerView;
    private TextView actionText;
    private LinearLayout buttonRow;

    /**
     * Starts at zero for each card; access$800 reads it and access$1200 advances it.
     */
    private int clickCount = 0;
    private int pageState;
    private int scrollOffset;
    private int selectedIndex;
    private int lastIndex;

    static {
        _5IWMJ7.classesInit0(611);
    }

    public PolicyCard(@NonNull Context context, @NonNull VideoNativeAd ad) {
        super(context, ad);
    }

    /**
     * Seven accessors (000, 400, 600, 1000, 1500, 1600 and 1800) return this same adSession field,
     * so they give the same session.
     */
    public static AdSession access$000(PolicyCard card) {
        return card.adSession;
    }

    /**
     * Stores into the inherited adBitmap and returns the same bitmap; access$500 reads that field
     * back.
     */
    public static Bitmap access$100(PolicyCard card, Bitmap bitmap) {
        card.adBitmap = bitmap;
        return bitmap;
    }

    public static void access$200(PolicyCard card, View view) {
        card.onIntroduceClicked(view);
    }

    public static void access$300(PolicyCard card, View view) {
        card.onPrivacyClicked(view);
    }

    public static AdSession access$400(PolicyCard card) {
        return card.adSession;
    }

    public static Bitmap access$500(PolicyCard card) {
        return card.adBitmap;
    }

    public static AdSession access$600(PolicyCard card) {
        return card.adSession;
    }

    /**
     * The next accessors expose the container, the footer view, the content view and the measurer,
     * so other classes work on the card's own instances rather than copies.
     */
    public static FrameLayout access$700(PolicyCard card) {
        return card.container;
    }

    public static int access$800(PolicyCard card) {
        return card.clickCount;
    }

    public static View access$900(PolicyCard card) {
        return card.footerView;
    }

    public static AdSession access$1000(PolicyCard card) {
        return card.adSession;
    }

    public static void access$1100(PolicyCard card, View view) {
        card.onPermissionClicked(view);
    }

    /**
     * Post-increment: the old count is returned and the field then goes up by one, so with
     * clickCount at 2 the caller gets 2 and the card then holds 3.
     */
    public static int access$1200(PolicyCard card) {
        return card.clickCount++;
    }

    public static View access$1300(PolicyCard card) {
        return card.contentView;
    }

    public static AdMeasurer access$1400(PolicyCard card) {
        return card.listAdapter;
    }

    public static AdSession access$1500(PolicyCard card) {
        return card.adSession;
    }

    public static AdSession access$1600(PolicyCard card) {
        return card.adSession;
    }

    /**
     * Returns the inherited clickListener, typed as VideoNativeAd. It is the same object that the
     * three click handlers call onViewClick on.
     */
    public static VideoNativeAd access$1700(PolicyCard card) {
        return card.clickListener;
    }

    public static AdSession access$1800(PolicyCard card) {
        return card.adSession;
    }

    /**
     * Exposes the progress field that the card keeps; the native oOo0O0 override also receives a
     * progress value.
     */
    public static int access$1900(PolicyCard card) {
        return card.progress;
    }

    private native void O0Oooo();

    private native void OOO0o0O(AdImage pageInfo);

    private native void oooOOO(AdImage pageInfo, FrameLayout.LayoutParams layoutParams);

    private native void OooooO0(AdImage pageInfo, Bitmap bitmap);

    private native void OOoOOO();

    private native void O0O0oo0(ViewGroup itemLayout);

    /**
     * Each handler tags the view with a different AdClickInfo kind, so a single onViewClick on the
     * listener can tell introduce, permission and privacy clicks apart.
     */
    private void onIntroduceClicked(View view) {
        clickListener.onViewClick(AdClickInfo.INTRODUCE, view);
    }

    private void onPermissionClicked(View view) {
        clickListener.onViewClick(AdClickInfo.PERMISSION, view);
    }

    private void onPrivacyClicked(View view) {
        clickListener.onViewClick(AdClickInfo.PRIVACY, view);
    }

    private native void Oo0ooOO();

    private native void o0o0O(ViewGroup layout);

    private native void o0OOo();

    @Override
    public native void oO0o0O0(View childView);

    /**
     * Returns a list of views that native code builds.
     */
    public native List<View> OOooOo();

    @Override
    public native void O0ooooO(AdContainer adContainer, String title);

    private native void oOOooo();

    private native void ooOoo0();

    @Override
    public native void ooOOo0o(Bitmap bitmap);

    @Override
    public native void o0ooO0O();

    @Override
    public native boolean O0O0O0o();

    /**
     * Takes the AdMeasurer that access$1400 later hands to other classes.
     */
    public native void OOoooO(AdMeasurer listAdapter);

    @Override
    public native void oOo0O0(int progress);

    @Override
    public native String oo0o0O0();

    public native AdImage O0OoOO();

    @Override
    public native void oo0o0OO();

    @Override
    public native void onClick();

    public native NativeAdBuilder OOOOOO0();

    public native TextView ooOOO0O();

    public native View o0O0o0O0();
}
