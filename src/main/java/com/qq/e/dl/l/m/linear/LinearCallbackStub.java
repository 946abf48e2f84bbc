/*
 * Empty implementation of the node state marker for linear containers.
 */
package com.qq.e.dl.l.m.linear;

import view.node.BaseViewNode;

public class LinearCallbackStub implements BaseViewNode.StateMarker {
}
