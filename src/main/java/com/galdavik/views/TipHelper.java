/*
 * Shows a titled message in a TipDialog sized to the screen and closed by a single confirm view.
 * showTip and showTip2 take a title and a message, and the message view uses LinkMovementMethod so
 * clickable spans in it respond to taps. The setters return this so callers can chain them before
 * showing.
 */
package com.galdavik.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdavik.utils.ResourceIdLookup;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TipHelper {
    private Context act;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick();
    }

    public TipHelper(Context context) {
        this.act = context;
    }

    public TipHelper setCancelClickListener(OnSweetClickListener onSweetClickListener) {
        this.mCancelClickListener = onSweetClickListener;
        return this;
    }

    public TipHelper setConfirmClickListener(OnSweetClickListener onSweetClickListener) {
        this.mConfirmClickListener = onSweetClickListener;
        return this;
    }

    public void showTip(String str, String str2) {
        showTip2(str, str2);
    }

    public void showTip2(String str, String str2) {
        // The views are looked up by resource name: the title, the message, and the view that
        // closes the dialog.
        final TipDialog dialog2 = new TipDialog(this.act);
        TextView textView = (TextView) dialog2.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 205)));
        TextView textView2 = (TextView) dialog2.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteStringDecoder.decode(new byte[]{}, 95)));
        TextView textView3 = (TextView) dialog2.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteStringDecoder.decode(new byte[]{}, 129)));
        dialog2.show();
        textView.setText(str);
        // A transparent highlight hides the tap tint on links in the message.
        textView2.setHighlightColor(0);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(str2);
        Display defaultDisplay = ((WindowManager) this.act.getSystemService(ByteStringDecoder.decode(new byte[]{}, 255))).getDefaultDisplay();
        Window window = dialog2.getWindow();
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        // Uses the same sizing as the privacy dialog: 80% of the display width, raised by 15% of
        // the display height, e.g. a display 720 wide gives width 576.
        attributes2.width = (int) (((double) defaultDisplay.getWidth()) * 0.8d);
        attributes2.y = -((int) (((double) defaultDisplay.getHeight()) * 0.15d));
        Window window2 = dialog2.getWindow();
        window2.setAttributes(attributes2);

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The optional confirm callback runs before the dialog is dismissed.
                if (TipHelper.this.mConfirmClickListener != null) {
                    TipHelper.this.mConfirmClickListener.onClick();
                }
                dialog2.dismiss();
            }
        });
    }

}
