/*
 * Only adds the S1View marker on top of AdSimpleView and keeps three string fields assigned at
 * construction. All display and click handling is inherited from AdSimpleView.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.ad.view.AdSimpleView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SimpleAdView2 extends AdSimpleView implements S1View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 61);
    private String auxLabel = ByteStringDecoder.decode(new byte[]{}, 217);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-58}, 242);

    public SimpleAdView2(Context context) {
        super(context);
    }
}
