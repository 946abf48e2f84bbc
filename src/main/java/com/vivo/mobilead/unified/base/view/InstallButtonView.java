package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button whose text follows an app download's state.
 */
public class InstallButtonView extends TextView {

    public InstallButtonView(Context context) {
        super(context);
    }

    public InstallButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstallButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}
