/*
 * Reports clicks on a SizedTouchRecordView built with a view type. Each click becomes an
 * AdClickInfo holding the inherited touch coordinates plus the jump and area values that the
 * NativeManager singleton works out from the clicked view. The info is then passed to the
 * inherited clickListener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.SizedTouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteXorDecoder;

public class ClickableAdLayoutWithType extends SizedTouchRecordView implements S9View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ -105 }, 165);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -62 }, 246);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ -111 }, 164);

    public ClickableAdLayoutWithType(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void onClick(View view) {
        // Starting from an empty info means the listener still receives an object if building the
        // full one throws.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // The whole chain is evaluated before the assignment, so if any Exception comes from
            // create, handlerJump or getArea, the listener gets the empty default from the line
            // above, never a partly filled info.
            clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception ignored) {
        }
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }
}
