package com.vivo.mobilead.unified.base.view.holder;

import android.view.View;

/**
 * Holds the view an ad of type T is shown in.
 */
public interface AdViewHolder<T> {
    View getView();
}
