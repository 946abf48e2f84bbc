package node;

import view.node.NodeBaseListener;

/**
 * The host's handler of a node's section events, which the render view forwards to it.
 */
public interface EventDelegate extends NodeBaseListener {
}
