/*
 * Reports clicks on a RawTouchRecordView. It reads that parent's mRawX, mRawY, mX and mY fields,
 * not the rawX and touchX names the sibling views use, and packs them with the clicked view into
 * an AdClickInfo. That info is sent to the inherited clickListener when one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.RawTouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RawXyClickView extends RawTouchRecordView implements S3View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ -15 }, 194);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -73 }, 131);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 181);

    public RawXyClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The four values go to create in the same slots the siblings use: raw x, raw y, then
        // view-relative x and y.
        AdClickInfo clickInfo = AdClickInfo.create(mRawX, mRawY, mX, mY, false, ((ClickConfig) null).WIDGET_CLICK).setView(view);
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }
}
