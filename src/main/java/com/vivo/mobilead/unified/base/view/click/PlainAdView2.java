/*
 * Adds no behaviour to PlainBaseView. It only marks the view as S2View and holds three string
 * fields set when an instance is constructed, so everything else comes from the base class.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.strings.PlainBaseView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PlainAdView2 extends PlainBaseView implements S2View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 197);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 226);
    private String tertiaryLabel = ByteXorDecoder.decode(new byte[]{-30}, 215);

    public PlainAdView2(Context context) {
        super(context);
    }
}
