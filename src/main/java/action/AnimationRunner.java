/*
 * Passes each action, in list order and on the calling thread, to the callback together with the
 * node fixed at construction; an empty list calls nothing.
 */
package action;

import view.node.BaseViewNode;

import java.util.List;

/**
 * Runs a node's actions, each through the node's event callback.
 */
public class AnimationRunner {
    private final BaseViewNode node;
    private final BaseViewNode.EventCallback callback;

    public AnimationRunner(BaseViewNode node, BaseViewNode.EventCallback callback) {
        this.node = node;
        this.callback = callback;
    }

    public void start(List<Action> actions) {
        for (Action action : actions) {
            callback.onAction(node, action);
        }
    }
}
