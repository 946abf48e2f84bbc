/*
 * Reports clicks on a ConfigTouchRecordView, which is built either from a view type or from a
 * float array. Each constructor passes its argument to the matching super constructor. On a click,
 * the inherited touch coordinates plus NativeManager's jump and area for the view form an
 * AdClickInfo, which is sent to the inherited clickListener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ConfigTouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ScaledClickAdView extends ConfigTouchRecordView implements S8View {

    private String firstText;
    private String secondText;
    private String thirdText;

    public ScaledClickAdView(Context context, int viewType) {
        super(context, viewType);
        firstText = ByteXorDecoder.decode(new byte[]{ 73 }, 120);
        secondText = ByteStringDecoder.decode(new byte[]{ }, 207);
        thirdText = ByteStringDecoder.decode(new byte[]{ }, 146);
    }

    @Override
    public void onClick(View view) {
        // The empty default lets the listener still be notified when building the full info fails.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // Jump is set before area. Any Exception in the chain drops the whole result, because
            // the assignment happens only after every call returns.
            clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception ignored) {
        }
        // The listener is read once into a local, so the check and the call see the same
        // reference.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }

    public ScaledClickAdView(Context context, float[] values) {
        // The float array goes to ConfigTouchRecordView unchanged; its length and contents are not
        // checked here.
        super(context, values);
        firstText = ByteXorDecoder.decode(new byte[]{ -39 }, 232);
        secondText = ByteStringDecoder.decode(new byte[]{ }, 3);
        thirdText = ByteStringDecoder.decode(new byte[]{ }, 88);
    }
}
