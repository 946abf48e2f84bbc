/*
 * Builds the privacy dialog from a style and a layout found by resource name through
 * ResourceIdLookup. It is made non-cancelable, so back presses and outside touches cannot close it
 * and callers must close it with dismiss.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdLookup;

import app.codec.ByteXorDecoder;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        int styleId = ResourceIdLookup.getStyleId(getContext(), ByteXorDecoder.decode(new byte[]{}, 58));
        getContext().setTheme(styleId);
        setContentView(ResourceIdLookup.getLayoutId(getContext(), ByteXorDecoder.decode(new byte[]{}, 224)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
