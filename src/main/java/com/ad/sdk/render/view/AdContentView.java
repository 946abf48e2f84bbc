package com.ad.sdk.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.VideoNativeAd;

/**
 * The base of the native-ad pages (policyui): a view over one ad. Link taps go to the ad
 * (clickListener, eventHandler); the pages keep the ad's session and bitmaps here.
 */
public abstract class AdContentView extends FrameLayout implements AdEventHandler {
    protected VideoNativeAd clickListener;
    protected VideoNativeAd eventHandler;
    protected AdSession adSession;
    protected AdSession session;
    protected Bitmap adBitmap;
    protected Bitmap coverBitmap;

    public AdContentView(Context context, VideoNativeAd ad) {
        super(context);
        this.clickListener = ad;
        this.eventHandler = ad;
    }

    public abstract void o0ooO0O();

    public abstract String oo0o0O0();

    public abstract void oo0o0OO();

    public abstract void oO0o0O0(View view);

    public abstract void ooOOo0o(Bitmap bitmap);

    public abstract boolean O0O0O0o();

    /**
     * A page that shows no title, container, progress or click of its own keeps these, which do
     * nothing.
     */
    public void O0ooooO(AdContainer container, String value) {
    }

    public void OO0Oo0(AdContainer container) {
    }

    public void oOo0O0(int progress) {
    }

    public void onClick() {
    }
}
