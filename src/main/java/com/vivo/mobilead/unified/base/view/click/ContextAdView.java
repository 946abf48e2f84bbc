/*
 * An AdBaseLayout subtype tagged with S7View that adds no behaviour of its own. The one- and
 * two-argument constructors pass null attributes and then the default style attribute 0, so every
 * construction path ends in the same three-argument super call.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.strings.AdBaseLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ContextAdView extends AdBaseLayout implements S7View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 96);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 33);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -78 }, 135);

    public ContextAdView(@NonNull Context context) {
        // Delegating rather than calling super directly keeps the three-argument constructor the
        // only one that touches AdBaseLayout.
        this(context, null);
    }

    public ContextAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ContextAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
