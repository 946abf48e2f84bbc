/*
 * Shows a consent dialog for the user agreement and privacy policy when needed, and reports the
 * user's choice through two optional callbacks. check compares the app's current version code with
 * the one saved at the last acceptance, and it also reads a saved accepted flag; a first run or
 * any version change shows the dialog, otherwise the confirm callback runs at once. In the dialog,
 * two substrings of the body text become coloured links into HostController, the confirm view
 * saves the version code and flag, and the cancel view saves nothing. The version fields are
 * static, so every instance shares them.
 */
package com.galdavik.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ads.core.HostController;
import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PreferenceHelper;
import com.galdavik.utils.ResourceIdLookup;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.log2.AppLogger;

public class PrivicyHelper {
    /**
     * Static state written by check() and read by the confirm handler, shared across instances.
     */
    private static boolean isCheckPrivacy;
    private static String SP_PRIVACY = "privacy";
    private static String SP_VERSION_CODE = "version_code";
    private static long currentVersionCode;
    private static long versionCode;
    private Context act;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick();
    }

    public PrivicyHelper(Context context) {
        this.act = context;
    }

    public void check() {
        currentVersionCode = DeviceUtils.getAppVersionCode(this.act);
        // The defaults 0L and false make a first launch count as not accepted; the Long default
        // also makes get return a Long, so the cast holds.
        versionCode = ((Long) PreferenceHelper.get(this.act, SP_VERSION_CODE, 0L)).longValue();
        boolean booleanValue = ((Boolean) PreferenceHelper.get(this.act, SP_PRIVACY, false)).booleanValue();
        isCheckPrivacy = booleanValue;
        // Example: with the accepted flag true, a saved code of 5 and a current code of 6, the
        // dialog still shows, so each upgrade asks again.
        if (!booleanValue || versionCode != currentVersionCode) {
            showPrivacy();
        } else if (this.mConfirmClickListener != null) {
            this.mConfirmClickListener.onClick();
        }
    }

    public PrivicyHelper setCancelClickListener(OnSweetClickListener onSweetClickListener) {
        this.mCancelClickListener = onSweetClickListener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener onSweetClickListener) {
        this.mConfirmClickListener = onSweetClickListener;
        return this;
    }

    public void showPrivacy() {
        AppLogger.log(ByteXorDecoder.decode(new byte[]{}, 144), ByteStringDecoder.decode(new byte[]{}, 124));
        showPrivacy(true);
    }

    public void showPrivacy(boolean z) {
        AppLogger.log(ByteStringDecoder.decode(new byte[]{}, 230), ByteStringDecoder.decode(new byte[]{}, 120));
        // Three views are taken from the dialog's content: the body text, the cancel view and the
        // confirm view, as the click handlers below use them.
        final PrivacyDialog privacyDialog = new PrivacyDialog(this.act);
        TextView textView = (TextView) privacyDialog.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteStringDecoder.decode(new byte[]{}, 118)));
        TextView textView2 = (TextView) privacyDialog.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteStringDecoder.decode(new byte[]{}, 83)));
        TextView textView3 = (TextView) privacyDialog.findViewById(ResourceIdLookup.getId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 118)));
        // The dialog is shown before the text and window size are set, and those changes then
        // apply to the visible dialog.
        privacyDialog.show();
        String string = this.act.getResources().getString(ResourceIdLookup.getStringId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 53)));
        String string2 = this.act.getResources().getString(ResourceIdLookup.getStringId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 207)));
        String string3 = this.act.getResources().getString(ResourceIdLookup.getStringId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 218)));
        // Locate both link texts inside the full text to colour, size and make them clickable.
        int indexOf = string.indexOf(string2);
        int indexOf2 = string.indexOf(string3);
        final SpannableString spannableString = new SpannableString(string);
        // Each span covers [index, index + length), e.g. a link found at 10 with length 6 spans
        // characters 10 to 15; flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(this.act.getResources().getColor(ResourceIdLookup.getColorId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 154)))), indexOf, indexOf + string2.length(), 34);
        spannableString.setSpan(new ForegroundColorSpan(this.act.getResources().getColor(ResourceIdLookup.getColorId(this.act.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 32)))), indexOf2, string3.length() + indexOf2, 34);
        // AbsoluteSizeSpan with true reads 18 as density-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexOf, string2.length() + indexOf, 34);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexOf2, string3.length() + indexOf2, 34);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                HostController.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Links keep their colour span but drop the default underline.
                textPaint.setUnderlineText(false);
            }
        }, indexOf, string2.length() + indexOf, 34);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                HostController.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        }, indexOf2, string3.length() + indexOf2, 34);
        // Highlight 0 is transparent, so tapping a link leaves no tint; LinkMovementMethod is what
        // routes taps to the ClickableSpans.
        textView.setHighlightColor(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
        Display defaultDisplay = ((WindowManager) this.act.getSystemService(ByteXorDecoder.decode(new byte[]{}, 188))).getDefaultDisplay();
        Window window = privacyDialog.getWindow();
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        // The width is 80% of the display, and y shifts the window up by 15% of the display
        // height, e.g. 1080 by 1920 gives width 864 and y -288.
        attributes2.width = (int) (((double) defaultDisplay.getWidth()) * 0.8d);
        attributes2.y = -((int) (((double) defaultDisplay.getHeight()) * 0.15d));
        Window window2 = privacyDialog.getWindow();
        window2.setAttributes(attributes2);
        View view = (View) textView3;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismissal and before the acceptance is saved; the saved
                // version code is the one read by the latest check().
                if (PrivicyHelper.this.mConfirmClickListener != null) {
                    PrivicyHelper.this.mConfirmClickListener.onClick();
                }
                privacyDialog.dismiss();
                PreferenceHelper.put(PrivicyHelper.this.act, PrivicyHelper.SP_VERSION_CODE, PrivicyHelper.currentVersionCode);
                PreferenceHelper.put(PrivicyHelper.this.act, PrivicyHelper.SP_PRIVACY, true);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel saves nothing, so the next check() shows the dialog again.
                privacyDialog.dismiss();
                if (PrivicyHelper.this.mCancelClickListener != null) {
                    PrivicyHelper.this.mCancelClickListener.onClick();
                }
            }
        });
    }

}
