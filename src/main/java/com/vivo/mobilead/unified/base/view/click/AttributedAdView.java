/*
 * An AdBaseLayout subtype tagged with S8View that adds no behaviour of its own. Its constructors
 * chain from one argument to two to three, so every path ends in the same super call, and that
 * call alone decides what the view does.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.strings.AdBaseLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AttributedAdView extends AdBaseLayout implements S8View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 157);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 0);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -1 }, 202);

    public AttributedAdView(@NonNull Context context) {
        // Code-created instances supply null attributes, then 0 for defStyleAttr, and so reach the
        // super call with the same arguments an XML inflation without a style would use.
        this(context, null);
    }

    public AttributedAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AttributedAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
