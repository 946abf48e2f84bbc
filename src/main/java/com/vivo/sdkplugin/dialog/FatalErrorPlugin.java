/*
 * Shows a modal error dialog when the plugin is created, and offers a single way out: a button
 * that kills the current process. onCreate reads the error message from the request params and
 * passes it to FatalErrorDialog. That dialog's setupLayout override builds an ERROR-type TipLayout
 * before the base constructor binds its views; initContent then fills the title, the message (with
 * a fallback when it is empty) and the exit button. Back presses are swallowed by both the dialog
 * and the plugin.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePlugin;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class FatalErrorPlugin extends BasePlugin {

    public static class FatalErrorDialog extends BaseTipDialog {


        /**
         * May arrive null or empty; initContent replaces it with a fallback before display.
         */
        public String message;

        public FatalErrorDialog(Context context, String s) {
            super(context);
            message = s;
            // Runs after super(context) has bound the views; message is assigned first because
            // initContent reads it.
            initContent();
        }

        @Override
        public void onBackPressed() {
            // Prevent back button from dismissing the dialog
            // Fatal error dialog cannot be dismissed by back button
        }

        @Override
        public void setupLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Create new layout with ERROR type
            TipLayout layout =
                    new TipLayout(hostContext, TipLayout.Type.ERROR);
            setContentView(layout, layout.getDefaultLayoutParams());
            // The base constructor's bindViews reads this field as soon as this method returns.
            this.layout = layout;
        }

        public void initContent() {
            // Set title
            setTitleText(ByteStringDecoder.decode(new byte[]{}, 86));

            // Set content message
            if (TextUtils.isEmpty(message)) {
                // TextUtils.isEmpty is true for both null and "", so a missing param lands here
                // too.
                message = ByteXorDecoder.decode(new byte[]{}, 172);
            }
            setContentText(message);

            // Set content text padding
            View contentView = getContentView();
            if (contentView instanceof TextView) {
                // Converts 16dp to pixels; at a density of 2.0 that is 32 px, and the cast
                // truncates any fraction.
                final int paddingLeft = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, hostContext.getResources()
                                .getDisplayMetrics());
                // Only left padding is kept; top, right and bottom are forced to zero.
                contentView.setPadding(paddingLeft, 0, 0, 0);
            }

            // Set exit button
            TextView rightButton = setRightButton(ByteStringDecoder.decode(new byte[]{}, 157));
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kill current process
                    Helpers.killCurrentProcess();
                }
            });

        }
    }

    public FatalErrorPlugin(Activity fromContext, Map<String, String> requestParams) {
        super(fromContext, requestParams);
    }

    @Override
    public int getPluginId() {
        // Returns the same id, 1, as PayDialogPlugin.
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 113), ByteXorDecoder.decode(new byte[]{}, 186));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Extract error message from request params
        String errorMessage = params.get(ByteXorDecoder.decode(new byte[]{}, 136));

        // Show the fatal error dialog
        FatalErrorDialog dialog = new FatalErrorDialog(activity, errorMessage);
        dialog.show();
    }

    @Override
    public boolean onBackPressed() {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 143), ByteXorDecoder.decode(new byte[]{}, 174));
        // Returns true instead of deferring to super, unlike PayDialogPlugin.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
