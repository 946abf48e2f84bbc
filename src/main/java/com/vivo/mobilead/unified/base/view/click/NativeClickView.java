/*
 * Install-button view whose click first reapplies its current state and then reports an
 * AdClickInfo marked with click type 1. The constructors funnel into the three-argument form, and
 * rawX, rawY, touchX, touchY, state and widgetClickListener are all inherited from
 * InstallButtonView.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.InstallButtonView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class NativeClickView extends InstallButtonView implements S2View {
    private String primaryLabel = ByteXorDecoder.decode(new byte[]{-91}, 148);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 198);
    private String tertiaryLabel = ByteStringDecoder.decode(new byte[]{}, 198);

    public NativeClickView(Context context) {
        this(context, null);
    }

    public NativeClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (widgetClickListener != null) {
            // Runs only when a listener exists and before the info is built, so the state is
            // refreshed even if building the info below fails.
            applyState(state);
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // Area is set before jump here. A Throwable from either lookup aborts the whole
                // chain, and the blank info is sent.
                adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ClickConfig.defaultSource).setClickType(1).setStartMetric(-1.0).setEndMetric(-1.0).setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
            } catch (Throwable e) {
                // the empty click info is reported instead
            }
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
