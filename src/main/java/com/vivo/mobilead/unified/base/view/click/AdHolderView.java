/*
 * Adds nothing to HolderBaseView except the S1View marker and three per-instance string fields, so
 * all drawing, touch and click behaviour comes from the base class.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.HolderBaseView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdHolderView extends HolderBaseView implements S1View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 8);
    private String auxLabel = ByteXorDecoder.decode(new byte[]{36}, 22);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 234);

    public AdHolderView(Context context) {
        super(context);
    }
}
