/*
 * Builds a tip dialog whose content is a TipLayout. The constructor first installs the layout
 * through the overridable setupLayout, then caches the layout's title, content and two button
 * views; subclasses fill these through the setters. Because bindViews runs right after
 * setupLayout, an override must assign the layout field, or the text setters silently do nothing.
 * The public clicked flag lets subclasses ignore repeated clicks until resetClicked clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.codec.ByteStringDecoder;

public class BaseTipDialog extends Dialog {

    public Context hostContext;
    public TipLayout layout;
    /**
     * Set by subclass click handlers to drop later clicks; cleared again by resetClicked.
     */
    public boolean clicked = false;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public BaseTipDialog(Context context) {
        super(context);
        hostContext = context;
        // Outside touches never cancel the dialog, so it ends only through back, a button handler
        // or code.
        setCanceledOnTouchOutside(false);
        setupLayout();
        bindViews();
        clearViewBackground();
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setupLayout() {
        // A colour of 0 is fully transparent, so only the TipLayout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TipLayout layout = new TipLayout(hostContext);
        setContentView(layout, layout.getDefaultLayoutParams());
        this.layout = layout;
    }

    private void bindViews() {
        if (layout != null) {
            titleView = layout.getTitleTextView();
            contentView = layout.getContentView();
            leftButton = layout.getLeftButton();
            rightButton = layout.getRightButton();
        }
    }

    private void clearViewBackground() {
        try {
            // Looks up a view by resource name and clears its background. If the name is not
            // found, findViewById returns null and the resulting exception is swallowed along with
            // any other failure.
            findViewById(getContext().getResources().getIdentifier(ByteStringDecoder.decode(new byte[]{}, 132), null, null)).setBackgroundColor(0);
        } catch (Exception ignore) {
            // Ignore
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            // Html.fromHtml lets the title carry markup; the content setter below does the same.
            titleView.setText(Html.fromHtml(text));
        }
    }

    public void setContentText(String text) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(text));
        }
    }

    public TextView setLeftButton(String text) {
        leftButton.setText(text);
        // Returns the view so callers can attach a click listener in one expression.
        return leftButton;
    }

    public TextView setRightButton(String text) {
        rightButton.setText(text);
        return rightButton;
    }

    public View getContentView() {
        return contentView;
    }

    public void resetClicked() {
        clicked = false;
    }
}
