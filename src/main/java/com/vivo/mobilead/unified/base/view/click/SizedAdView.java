package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.SizedTouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * Reports clicks on a SizedTouchRecordView built with a view type. Each click becomes an
 * AdClickInfo with the inherited touch coordinates and NativeManager's jump and area for the
 * clicked view. It is forwarded to the inherited clickListener if one is set.
 */
public class SizedAdView extends SizedTouchRecordView implements S3View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 244);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 228);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -26 }, 211);

    public SizedAdView(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void onClick(View view) {
        // Kept as the fallback so the listener is called even when the full info cannot be built.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // Unlike most siblings, this catches Throwable, so Errors from create, handlerJump or
            // getArea are swallowed too, and the empty info goes out.
            clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable ignored) {
        }
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }
}
