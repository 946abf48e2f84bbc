/*
 * Concrete text node that routes every attribute through dispatchAttribute, passing the render
 * config's maximum width and height as limits.
 */
package com.qq.e.dl.l.o.text;

import view.node.BaseViewNode;

import attrs.AttrSource;

public class TextComponent extends TextProperties {

    public static class TextComponentFactory implements BaseViewNode.StateMarker {
    }

    @Override
    public boolean dispatchAttributes(String key, AttrSource attrs) {
        return dispatchAttribute(key, attrs, renderConfig.getMaxWidth(), renderConfig.getMaxHeight());
    }
}
