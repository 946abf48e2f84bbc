/*
 * An AdContainerLayout subtype tagged with S9View. The constructor passes only the context to the
 * parent, and nothing is overridden, so the container's own behaviour applies unchanged.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.widget.AdContainerLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SimpleAdView extends AdContainerLayout implements S9View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ 17 }, 35);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -36 }, 232);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 53);

    public SimpleAdView(Context context) {
        super(context);
    }
}
