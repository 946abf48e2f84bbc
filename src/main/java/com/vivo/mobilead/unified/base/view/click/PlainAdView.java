/*
 * A PlainWidgetView subtype tagged with S8View. Its only constructor passes the context to the
 * parent, and nothing is overridden.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.ad.view.PlainWidgetView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.codec.ByteXorDecoder;

public class PlainAdView extends PlainWidgetView implements S8View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ 98 }, 83);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -12 }, 199);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -126 }, 183);

    public PlainAdView(Context context) {
        super(context);
    }
}
