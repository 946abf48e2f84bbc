/*
 * An ad view based on BaseAdView that also implements S9View; it holds three string fields, each
 * set by decoding a one-byte array with its own key, and its constructor passes the context to the
 * parent view.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;

import com.vivo.mobilead.base.BaseAdView;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.codec.ByteXorDecoder;

public class AdContentView extends BaseAdView implements S9View {

    private String adLink = ByteXorDecoder.decode(new byte[]{-118}, 184);
    private String thirdPartyClickUrls = ByteXorDecoder.decode(new byte[]{109}, 89);
    private String clickUrl = ByteXorDecoder.decode(new byte[]{94}, 107);

    public AdContentView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}
