package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.sdkplugin.dialog.FatalErrorPlugin;
import com.vivo.sdkplugin.dialog.PayDialogPlugin;
import com.vivo.unionsdk.web.WebPageActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's host Activity: runs the page that the jump's parameters name (1001 the web page, 1002
 * the pay dialogs, 1004 the fatal-error dialog) and hands it the lifecycle. The parameter key that
 * carries the page is a hidden string; the page is the parameter value that names one.
 */
public class UnionActivity extends Activity {
    private ActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.getString(key));
            }
        }
        for (String value : params.values()) {
            if ("1001".equals(value)) {
                delegate = new WebPageActivity(this, params);
            } else if ("1002".equals(value)) {
                delegate = new PayDialogPlugin(this, params);
            } else if ("1004".equals(value)) {
                delegate = new FatalErrorPlugin(this, params);
            }
        }
        if (delegate == null) {
            finish();
            return;
        }
        delegate.forcePortrait();
        delegate.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (delegate == null || !delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }
}
