/*
 * An interactive banner whose view is a DataView showing the ad's cover. It keeps that view, along
 * with a dispatcher that callers set.
 */
package app.style;

import android.content.Context;
import android.view.View;

import app.ad.AdContext;
import app.callback2.Dispatcher;
import app.data.DataView;
import app.render.InteractiveRenderer;
import app.state.DeviceStatus;

/**
 * A banner drawn by the style that the ad sends, which the user can interact with.
 */
public class StyleSet implements InteractiveRenderer {
    private final Context context;
    private final AdContext adContext;
    private final DeviceStatus deviceStatus;
    private DataView dataView;
    private Dispatcher dispatcher;

    public StyleSet(Context context, AdContext adContext, DeviceStatus deviceStatus) {
        this.context = context;
        this.adContext = adContext;
        this.deviceStatus = deviceStatus;
    }

    @Override
    public View createView() {
        // Each call makes a new DataView and replaces the kept one. getDataView therefore returns
        // null before the first call and the latest view after it.
        dataView = new DataView(context, adContext.getCoverUrl());
        return dataView;
    }

    @Override
    public DataView getDataView() {
        return dataView;
    }

    @Override
    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
