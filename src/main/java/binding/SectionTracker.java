/*
 * Reports each binding of a list to one node's listener as a start, a result and an end call, in
 * list order.
 */
package binding;

import view.node.BaseViewNode;

import java.util.List;

/**
 * Runs a node's sections through its data listener: start, result, end.
 */
public class SectionTracker {
    private final BaseViewNode node;
    private final BaseViewNode.NodeListener listener;

    public SectionTracker(BaseViewNode node, BaseViewNode.NodeListener listener) {
        this.node = node;
        this.listener = listener;
    }

    public void track(List<JsonBinding> bindings) {
        // All three calls for one binding finish before the next binding starts; an empty list
        // makes no calls.
        for (JsonBinding binding : bindings) {
            listener.onEventStart(node, binding);
            listener.onEventResult(node, binding);
            listener.onEventEnd(node, binding);
        }
    }
}
