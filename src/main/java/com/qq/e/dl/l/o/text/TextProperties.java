/*
 * Abstract text base that re-declares attribute dispatch abstract, so subclasses must implement
 * it.
 */
package com.qq.e.dl.l.o.text;

import view.node.BaseViewNode;

import attrs.AttrSource;

public abstract class TextProperties extends BaseViewNode {

    @Override
    public abstract boolean dispatchAttributes(String key, AttrSource attrs);

}
