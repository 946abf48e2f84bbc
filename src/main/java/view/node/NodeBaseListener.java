package view.node;

import binding.JsonBinding;

/**
 * Hears the events of a node's data sections.
 */
public interface NodeBaseListener {
    void onEventStart(BaseViewNode node, JsonBinding result);

    void onEventEnd(BaseViewNode node, JsonBinding result);

    /**
     * @return true when the event was handled
     */
    boolean onEventResult(BaseViewNode node, JsonBinding eventParam);
}
