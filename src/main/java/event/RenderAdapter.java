package event;

import action.Action;
import view.node.BaseViewNode;

/**
 * The host's handler of the actions that the node tree raises.
 */
public interface RenderAdapter {
    void onEvent(BaseViewNode container, Action action);
}
