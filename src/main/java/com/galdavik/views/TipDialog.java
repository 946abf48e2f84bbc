/*
 * Builds the tip dialog's theme and content from resources looked up by name, and blocks
 * cancelling by back press and by outside touch. Only an explicit dismiss, such as the one in
 * TipHelper's confirm handler, closes it.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdLookup;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
        int styleId = ResourceIdLookup.getStyleId(getContext(), ByteXorDecoder.decode(new byte[]{}, 111));
        getContext().setTheme(styleId);
        setContentView(ResourceIdLookup.getLayoutId(getContext(), ByteStringDecoder.decode(new byte[]{}, 73)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
