/*
 * Copies a node's style-set size limits onto its text view, then runs the parent binding. Only
 * positive limits are applied, so zero or negative values leave the view's own limits untouched.
 * Nothing is set when the style set reports no limits.
 */
package com.qq.e.dl.l.o.text;

import layout.ViewBinder;

import view.node.StyleSet;

public class TextSizeLimiter extends ViewBinder<SafeTextView> {

    @Override
    public void bind() {
        StyleSet styleSet = node.getStyleSet();
        if (styleSet.hasSizeLimits()) {
            int maxWidth = styleSet.getMaxWidth();
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }

            int minWidth = styleSet.getMinWidth();
            if (minWidth > 0) {
                view.setMinWidth(minWidth);
            }

            int minHeight = styleSet.getMinHeight();
            if (minHeight > 0) {
                view.setMinHeight(minHeight);
            }

            int maxHeight = styleSet.getMaxHeight();
            if (maxHeight > 0) {
                view.setMaxHeight(maxHeight);
            }
        }
        super.bind();
    }
}
