/*
 * Node listener that forwards event start, end and result callbacks to a delegate that can be
 * swapped. After each result it applies the event's component id, config and data to its owning
 * RenderViewGroup.
 */
package com.qq.e.dl.l.render;

import view.node.BaseViewNode;
import node.EventDelegate;

import binding.JsonBinding;

public class ForwardingListener implements BaseViewNode.NodeListener {

    public final RenderViewGroup view;
    public EventDelegate delegate;

    public ForwardingListener(RenderViewGroup view) {
        this.view = view;
    }

    @Override
    public void onEventStart(BaseViewNode node, JsonBinding result) {
        // The field is read once into a local, so a setDelegate between the check and the call
        // cannot change it. With no delegate the callback is dropped.
        final EventDelegate delegate = this.delegate;
        if (null == delegate) {
            return;
        }
        delegate.onEventStart(node, result);
    }

    @Override
    public void onEventEnd(BaseViewNode node, JsonBinding result) {
        final EventDelegate delegate = this.delegate;
        if (null == delegate) {
            return;
        }
        delegate.onEventEnd(node, result);
    }

    @Override
    public boolean onEventResult(BaseViewNode node, JsonBinding eventParam) {
        final EventDelegate delegate = this.delegate;
        // Returns false without a delegate, yet applyConfig runs in every case, whatever the
        // delegate returned. eventParam must be non-null.
        final boolean handled = null != delegate && delegate.onEventResult(node, eventParam);
        this.view.applyConfig(node, eventParam.componentId,
                eventParam.config, eventParam.data);
        return handled;
    }

    public void setDelegate(final EventDelegate delegate) {
        this.delegate = delegate;
    }
}
