package com.qq.e.dl.l.o.text;

import view.node.BaseViewNode;

public class TextComponent extends TextProperties {

    /**
     * Has no members and only tags the type as a BaseViewNode.StateMarker.
     */
    public static class TextComponentFactory implements BaseViewNode.StateMarker {
    }

}
