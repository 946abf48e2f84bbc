/*
 * Empty marker type implementing BaseViewNode.StateMarker, with no members.
 */
package com.qq.e.dl.l.o.image;

import view.node.BaseViewNode;

public class GifImageFactory implements BaseViewNode.StateMarker {
}
