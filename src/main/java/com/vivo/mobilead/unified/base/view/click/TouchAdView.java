/*
 * An AdBaseLayout subtype tagged with S8View. Its one constructor passes the context to the
 * parent, and nothing is overridden.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.strings.AdBaseLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchAdView extends AdBaseLayout implements S8View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 229);
    private String secondText = ByteXorDecoder.decode(new byte[]{ 43 }, 24);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ 102 }, 83);

    public TouchAdView(Context context) {
        super(context);
    }
}
