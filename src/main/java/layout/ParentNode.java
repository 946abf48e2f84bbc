package layout;

import view.node.BaseViewNode;

/**
 * A node whose view holds the views of other nodes.
 */
public abstract class ParentNode extends BaseViewNode {
}
