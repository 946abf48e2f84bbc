/*
 * Logo view that can also be inflated from XML, reporting each click as an AdClickInfo with the
 * base class's touch coordinates and NativeManager's jump and area values for the clicked view.
 * The one- and two-argument constructors chain down to the three-argument one, passing null
 * attributes and a default style of 0.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.AdLogoView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class JumpAdView extends AdLogoView implements S9View {
    private String auxLabelB = ByteStringDecoder.decode(new byte[]{}, 117);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-113}, 187);
    private String tertiaryLabel = ByteXorDecoder.decode(new byte[]{-71}, 140);

    public JumpAdView(Context context) {
        this(context, null);
    }

    public JumpAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumpAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Built before the listener check, so the NativeManager lookups run even when nobody
        // listens. An Exception anywhere in the chain leaves this blank info in place.
        AdClickInfo bean = new AdClickInfo();
        try {
            bean = AdClickInfo.create(rawX,
                    rawY,
                    touchX,
                    touchY,
                    true,
                    ClickConfig.defaultSource).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
            // the empty click info is reported instead
        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, bean);
        }
    }
}
