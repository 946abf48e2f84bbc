package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.component.ComponentInfoProvider;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONArray;

/**
 * The base of the rewarded-video screen: a layout that is given its ad (setAdData) and its
 * listeners, follows the host's pause, resume and mute, and tells where its parts are for the
 * reports. hostContext is the context it was made in; placementId and showStartTime are when
 * the ad started and was shown (ms).
 */
public abstract class BaseAdView extends RelativeLayout implements ComponentInfoProvider {
    protected Context hostContext;
    protected long placementId;
    protected long showStartTime;

    public BaseAdView(Context context) {
        super(context);
        hostContext = context;
    }

    public abstract void setAdData(AdItem adItem, BackUrlInfo backUrlInfo, String posId, int adPosition,
                                   int renderType, boolean muted);

    public abstract void setMediaListener(MediaListener listener);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void pause();

    public abstract void resume();

    public abstract void setMute(boolean isMuted);

    public abstract void onPause();

    public abstract void onDestroyView();

    public abstract JSONArray getCloseCompntInfos();
}
