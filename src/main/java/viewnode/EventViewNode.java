package viewnode;

import view.node.BaseViewNode;

/**
 * A node that handles events, whose view is made before its attributes arrive.
 */
public abstract class EventViewNode extends BaseViewNode {

    /**
     * Called once the node's view is in its parent: applies the attributes stored so far.
     */
    public void notifyViewAdded() {
        applyAllExpressions();
    }
}
