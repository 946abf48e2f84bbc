/*
 * An AdFrameLayout subtype tagged with S8View. Its one- and two-argument constructors fill in null
 * attributes and the default style attribute 0, so every path ends in the three-argument
 * constructor, which calls the parent with those values.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.widget.AdFrameLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchInfoAdView extends AdFrameLayout implements S8View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ -93 }, 146);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 226);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ 127 }, 74);

    public TouchInfoAdView(@NonNull Context context) {
        // Code-created instances reach the full constructor as if inflated with no attributes and
        // no style.
        this(context, null);
    }

    public TouchInfoAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchInfoAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new TouchInfo();
    }
}
