package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.dialog.RewardExitDialog;

/**
 * The reward screen's exit dialog before its ad is known: no preview.
 */
public class DefaultAdRenderer extends RewardExitDialog<AdItem> {

    public DefaultAdRenderer(Context context) {
        super(context);
    }

    @Override
    protected View createContent(AdItem data) {
        return null;
    }
}
