/*
 * A TouchRecordView tagged with S8View that reports clicks. Each click becomes an AdClickInfo with
 * the inherited rawX, rawY, touchX and touchY and the clicked view, passed with false as the fifth
 * argument. That info goes to the inherited clickListener when one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.TouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteStringDecoder;

public class ClickableAdLayout extends TouchRecordView implements S8View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 157);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 216);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 195);

    public ClickableAdLayout(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setView(view);
        // The local copy keeps the null check and the callback on one reference, so a listener
        // cleared between the two steps cannot be called.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }
}
