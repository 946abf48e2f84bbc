/*
 * Adds no behaviour to FrameBaseView beyond the S1View marker and three string fields set per
 * instance. The one- and two-argument constructors delegate to the three-argument one with null
 * attributes and a default style of 0.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.FrameBaseView;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchFrameView extends FrameBaseView implements S1View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 225);
    private String auxLabel = ByteXorDecoder.decode(new byte[]{-48}, 226);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 113);

    public TouchFrameView(Context context) {
        this(context, null);
    }

    public TouchFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
