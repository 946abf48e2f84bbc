/*
 * Container node type holding an empty state-marker implementation.
 */
package com.qq.e.dl.l.m.container;

import view.node.BaseViewNode;

public class FrameContainerImpl extends AbstractContainer {

    public static class FrameCallbackStub implements BaseViewNode.StateMarker {
    }
}
