/*
 * An AdAttributeLayout subtype tagged with S8View that adds no behaviour of its own. Its three
 * constructors all end in the three-argument super call, so a view created in code is built the
 * same way as one inflated from XML.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.strings.AdAttributeLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AttributedAdFrame extends AdAttributeLayout implements S8View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 241);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -69 }, 136);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -124 }, 177);

    public AttributedAdFrame(Context context) {
        // A view made in code passes null attributes here, and the next constructor then adds the
        // default style attribute 0.
        this(context, null);
    }

    public AttributedAdFrame(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AttributedAdFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

}
