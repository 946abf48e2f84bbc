/*
 * An AdWidgetLayout subtype tagged with S3View. Its single constructor passes only the context to
 * AdWidgetLayout, and this class overrides nothing, so all behaviour comes from the parent.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.strings.AdWidgetLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class InterstitialAdView extends AdWidgetLayout implements S3View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 142);
    private String secondText = ByteXorDecoder.decode(new byte[]{ 52 }, 0);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 202);

    public InterstitialAdView(Context context) {
        super(context);
    }
}
