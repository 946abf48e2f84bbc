/*
 * Gives native ad views a shared frame: a material container that subclasses fill, the stored ad
 * and params, and image loading whose results come back on the UI thread. renderAd stores the ad
 * and params, lets the subclass draw through renderMaterial, then fetches the first picture and
 * hands it to onImageLoaded. Both window focus and window visibility changes call
 * refreshPlayState, which subclasses override alongside pause and resume. isPlayAllowed reports
 * whether the view is currently shown with focus.
 */
package com.vivo.mobilead.unified.base.view.videocard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.ActionViewInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.BaseMediaListener;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import org.json.JSONArray;

/**
 * The base of a native ad's view: renderAd keeps the ad, has the subclass render its material
 * into materialContainer and loads the ad's first picture for it. Its playback follows the view:
 * each change of window focus or visibility refreshes it (refreshPlayState).
 */
public abstract class BaseAdView extends FrameLayout {
    /**
     * The flags, views and listeners below are set by subclasses and callers. This base class only
     * writes adItem, adParams and the two listeners from its setters.
     */
    protected final Context context;
    protected final FrameLayout materialContainer;
    protected AdItem adItem;
    protected AdParams adParams;
    protected boolean clicked;
    protected boolean pausedByUser;
    protected View actionView;
    protected View topView;
    protected View overlayView;
    protected int cardConfig;
    protected InteractionConfig interactionConfig;
    protected InteractionListener interactionListener;
    protected AdWidgetClickListener clickListener;
    protected BaseMediaListener externalMediaListener;

    public BaseAdView(Context context) {
        this(context, null, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Added once here as the first child, filling the width and wrapping its content's height.
        // Subclasses render into it and read its size.
        materialContainer = new FrameLayout(context);
        materialContainer.setId(ViewIdUtils.generateViewId());
        addView(materialContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract int[] getMinSize();

    public abstract void renderMaterial(AdItem adItem, AdParams adParams);

    public abstract void onImageLoaded(String downloadUrl, Bitmap icon);

    public abstract void pause();

    public abstract void resume();

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMediaListener(BaseMediaListener mediaListener) {
        this.externalMediaListener = mediaListener;
    }

    /**
     * adItem must be non-null, because getAdMaterial is called on it after renderMaterial. The
     * fields are stored before renderMaterial runs, so the subclass can read them there.
     */
    public void renderAd(AdItem adItem, AdParams adParams) {
        this.adItem = adItem;
        this.adParams = adParams;
        renderMaterial(adItem, adParams);
        AdMaterial material = adItem.getAdMaterial();
        // With no material or an empty URL list, no load starts and onImageLoaded is never called.
        // The subclass keeps only what renderMaterial drew.
        if (material == null || material.getImageUrls().isEmpty()) {
            return;
        }
        // Only the first image URL is loaded, even when the material lists several.
        ImageLoader.getInstance().loadImageWithCallback(material.getImageUrls().get(0), new ImageLoadListener() {
            @Override
            public void onBitmap(final String url, final Bitmap bitmap) {
                // post queues the call on this view's UI thread, whatever thread the loader calls
                // back on.
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        onImageLoaded(url, bitmap);
                    }
                });
            }
        });
    }

    public ActionViewInfo getActionViewInfo(AdItem adItem) {
        return adItem == null ? null : adItem.getActionViewInfo();
    }

    // The action view's picture, loaded from its URL; null when the ad has no action view.
    public View createActionView(ActionViewInfo info) {
        // An ad without action-view info gets no view at all.
        if (info == null) {
            return null;
        }
        // The ImageView is returned at once and stays empty until its bitmap arrives. The bitmap
        // is then set on the UI thread through the view's own post.
        final ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().loadImageWithCallback(info.getImageUrl(), new ImageLoadListener() {
            @Override
            public void onBitmap(String url, final Bitmap bitmap) {
                imageView.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
        return imageView;
    }

    /**
     * Before layout the width is 0, so callers get the MATCH_PARENT constant (-1) rather than
     * pixels. After a 720 px layout they get 720.
     */
    public int getMaterialContainerWidth() {
        return materialContainer.getWidth() > 0 ? materialContainer.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The same fallback as the width, but with WRAP_CONTENT (-2) until the container has a real
     * height.
     */
    public int getMaterialContainerHeight() {
        return materialContainer.getHeight() > 0 ? materialContainer.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The base view reports no button component info; a subclass can override this.
     */
    public JSONArray getBtnCompntInfos() {
        return null;
    }

    // Whether the ad may play now: it is on screen and its window has the focus.
    public boolean isPlayAllowed() {
        // isShown is true only when this view and every ancestor are visible in an attached
        // window. A dialog taking focus therefore makes this false.
        return isShown() && hasWindowFocus();
    }

    /**
     * Empty here; both window callbacks below pass true for each flag.
     */
    public void refreshPlayState(boolean recordPlayerStatus, boolean updatePlayState) {
    }

    // The video has ended (played through or failed).
    protected void onPlayEnd() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs on both gaining and losing focus, so subclasses must decide for themselves whether
        // to play or pause.
        refreshPlayState(true, true);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs for every visibility change of the window, including the change to GONE when it
        // leaves the screen.
        refreshPlayState(true, true);
    }

    public void destroy() {
        // The material container is removed too, so anything rendered into it afterwards is not
        // shown by this view.
        removeAllViews();
    }
}
