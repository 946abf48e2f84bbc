/*
 * Reports clicks on a position view with an AdClickInfo that also records where the clicked view
 * sits in the hierarchy, as computed by ViewInfoUtil.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdPositionView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.viewinfo.ViewInfoUtil;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PositionClickView extends AdPositionView implements S9View {
    private String auxLabelB = ByteXorDecoder.decode(new byte[]{-98}, 172);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 203);
    private String tertiaryLabel = ByteStringDecoder.decode(new byte[]{}, 218);

    public PositionClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Filled field by field instead of through create, with the click flag true and no
        // NativeManager lookup, so nothing here is wrapped in a try block.
        AdClickInfo bean = new AdClickInfo()
                .setRawX(rawX)
                .setRawY(rawY)
                .setX(touchX)
                .setY(touchY)
                .setClickFlag(true)
                .setSource(ClickConfig.defaultSource)
                .setView(v);
        bean.viewDepth = ViewInfoUtil.getViewDepth(v);
        bean.viewClass = ViewInfoUtil.getViewClassName(v);

        // The text copies mirror the values just computed. For a depth of 3, viewDepthText becomes
        // "3".
        bean.viewDepthText = String.valueOf(bean.viewDepth);
        bean.viewClassText = bean.viewClass;

        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, bean);
        }
    }
}
