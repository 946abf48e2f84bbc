/*
 * A thin BaseAdView subtype tagged with S5View. Its constructor hands the context and the boolean
 * flag unchanged to BaseAdView, which alone decides what the flag does.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.strings.BaseAdView;

import app.codec.ByteStringDecoder;

public class BooleanAdView extends BaseAdView implements S5View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 240);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 87);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 119);

    public BooleanAdView(Context context, boolean flag) {
        super(context, flag);
    }

}
