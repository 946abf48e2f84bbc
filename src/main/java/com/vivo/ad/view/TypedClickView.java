package com.vivo.ad.view;

import android.content.Context;

/**
 * A container of an ad of a given type that reports its clicks, with where it was touched, to its
 * listener.
 */
public class TypedClickView extends AdAreaView {
    protected final int type;

    public TypedClickView(Context context, int type) {
        super(context);
        this.type = type;
    }
}
