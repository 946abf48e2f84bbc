package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;
import com.vivo.advv.vaf.virtualview.event.EventManager;

/**
 * Stand-in for the template engine's (com.vivo.advv, a VirtualView renderer no registry serves) context:
 * it holds the Android context, the view manager, the event manager and the host's click condition.
 */
public class VafContext {
    private final Context context;
    private final ViewManager viewManager;
    private final EventManager eventManager = new EventManager();
    private IDynamicCondition dynamicCondition;

    public VafContext(Context context) {
        this.context = context;
        this.viewManager = new ViewManager(context);
    }

    public Context getContext() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public IDynamicCondition getDynamicCondition() {
        return dynamicCondition;
    }

    public void setDynamicCondition(IDynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }
}
