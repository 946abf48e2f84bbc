/*
 * A Dialog that also implements View.OnClickListener, so it can act as the listener for its own
 * views. Every method except the constructor is native. The public fields for the views, the
 * CdKeyHandler, the title and the inflater start null until something assigns them.
 */
package com.ads.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.util._5IWMJ7;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class InputDialog extends Dialog implements View.OnClickListener {
    public ImageView buttonCancel;
    public EditText inputField;
    public ImageView buttonConfirm;
    public CdKeyHandler callback;
    public String title;
    public LayoutInflater inflater;

    static {
        _5IWMJ7.classesInit0(697);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public native void setCallback(CdKeyHandler callback);

    public native void setDimAmount(float amount);

    public native void setupViews();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);
}
