/*
 * AdContentView page for a VideoNativeAd that holds a CountDownTimer, a countdown TextView, a
 * button row, a root ViewGroup and two boolean flags. All its overridden hooks and its three
 * private helpers are native, one helper taking an AnimatedStepView. Two static methods expose
 * session and countdownText to classes outside the instance. AutoAdvanceTimer in this package
 * holds a PermissionPage, so from its tick and finish callbacks it can reach the page through
 * them.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.VideoNativeAd;
import com.ad.sdk.render.view.AdContentView;
import com.media.AdImage;
import com.widget.AnimatedStepView;

public class PermissionPage extends AdContentView {

    private static final String TAG = null;

    /**
     * A CountDownTimer keeps delivering onTick and onFinish until it ends or cancel() is called,
     * whether or not this page is still on screen.
     */
    private CountDownTimer timer;

    private LinearLayout buttonRow;

    private boolean isFinished;

    private AdImage image;

    private boolean isCountingDown;

    private ViewGroup rootView;

    private TextView countdownText;

    static {
        _5IWMJ7.classesInit0(837);
    }

    /**
     * Sets no field, so timer and countdownText stay null and both flags false until a native hook
     * assigns them.
     */
    public PermissionPage(Context context, VideoNativeAd adData) {
        super(context, adData);
    }

    // Static accessors for the page's state.
    public static AdSession getSession(PermissionPage page) {
        // Returns the inherited session unchanged.
        return page.session;
    }

    /**
     * Null until a native hook has created the countdown text view.
     */
    public static TextView getCountdownText(PermissionPage page) {
        return page.countdownText;
    }

    @Override
    public native void o0ooO0O();

    @Override
    public native String oo0o0O0();

    @Override
    public native void oo0o0OO();

    @Override
    public native void oO0o0O0(View view);

    @Override
    public native boolean O0O0O0o();

    @Override
    public native void ooOOo0o(Bitmap bitmap);

    @Override
    public native void O0ooooO(AdContainer container, String value);

    private native void O0Oooo0(AdImage image, Bitmap bitmap);

    private native void O0O0Oo(AnimatedStepView stepView);

    private native void O0OOOOO0();

}
