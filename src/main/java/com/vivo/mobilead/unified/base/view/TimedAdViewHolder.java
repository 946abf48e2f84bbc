package com.vivo.mobilead.unified.base.view;

import com.vivo.mobilead.unified.base.view.holder.AdViewHolder;

/**
 * An ad view holder that is told when its ad was shown.
 */
public interface TimedAdViewHolder<T> extends AdViewHolder<T> {
    void setShowTime(long showTime);
}
