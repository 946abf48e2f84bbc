/*
 * Wraps one ad in a RelativeLayout. At construction it picks a renderer from the ad context and
 * adds the view that renderer creates as its only child. The type-checked methods below then reach
 * into that same renderer. The choice order is an enabled style config first, then a media ad,
 * then the default, so a media ad with an enabled style config still gets StyleSet. Each getter
 * returns null when the chosen renderer is not of the type it checks.
 */
package app.ui.banner;

import app.ad.AdContext;

import app.style.DefaultBanner;
import app.style.StyleSet;

import app.media.MediaBanner;

import app.render.BannerRenderer;
import app.render.InteractiveRenderer;

import app.event.EventLogger;
import app.event.EventParams;

import app.callback2.Dispatcher;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.download.AppDownload;

import app.state.DeviceStatus;

import app.data.DataView;

public class BannerContainer extends RelativeLayout {
    private BannerRenderer adapter;

    public BannerContainer(Context context, AdContext adData, DeviceStatus status) {
        super(context);
        initAdapter(adData, status);
    }

    private void initAdapter(AdContext adContext, DeviceStatus deviceStatus) {
        // Clears existing children so that only the current renderer's view is shown.
        removeAllViews();
        BannerRenderer adapter;
        if (adContext.getStyleConfig() != null && adContext.getStyleConfig().isStyleEnabled()) {
            adapter = new StyleSet(getContext(), adContext, deviceStatus);
        } else if (adContext.isMediaAd()) {
            adapter = new MediaBanner(getContext(), adContext, deviceStatus);
        } else {
            adapter = new DefaultBanner(getContext(), adContext, deviceStatus);
        }
        this.adapter = adapter;
        View newView = this.adapter.createView();
        if (newView != null) {
            addView(newView);
        } else {
            // When the renderer yields no view, the container stays empty and the failure is
            // reported as an event with the ad's parameters rather than thrown.
            EventLogger.report(9411102, EventParams.of(adContext), 3);
        }
    }

    public DataView getDataView() {
        if (adapter instanceof InteractiveRenderer) {
            return ((InteractiveRenderer) adapter).getDataView();
        }
        return null;
    }

    /**
     * Does nothing when the renderer is not an InteractiveRenderer, so the listener is dropped
     * silently in that case.
     */
    public void setListener(Dispatcher listener) {
        if (adapter instanceof InteractiveRenderer) {
            ((InteractiveRenderer) adapter).setDispatcher(listener);
        }
    }

    /**
     * Returns the download item of a MediaBanner or a DefaultBanner, checked in that order, and
     * null for any other renderer.
     */
    public AppDownload getAdapter() {
        if (adapter instanceof MediaBanner) {
            return ((MediaBanner) adapter).getMediaDownloadItem();
        }
        if (adapter instanceof DefaultBanner) {
            return ((DefaultBanner) adapter).getDownloadItem();
        }
        return null;
    }

    public InteractiveRenderer getAdapterView() {
        if (adapter instanceof InteractiveRenderer) {
            return (InteractiveRenderer) adapter;
        }
        return null;
    }
}
