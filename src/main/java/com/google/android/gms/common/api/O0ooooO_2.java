/*
 * Routes a failed connection's resolution through an Activity. createIntent packs the
 * PendingIntent, the failing client id and a notify flag as extras. onCreate launches the
 * resolution for a result, and onActivityResult hands that result back to whoever started this
 * Activity, then finishes. Only the pending-intent extra is read here.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * A see-through Activity that starts a failed connection's resolution (a PendingIntent) and
 * finishes when it comes back.
 */
public class O0ooooO_2 extends Activity {
    /**
     * Extra keys shared by createIntent and onCreate. A caller that builds the intent by hand must
     * use these exact strings.
     */
    public static final String EXTRA_PENDING_INTENT = "pending_intent";
    public static final String EXTRA_CLIENT_ID = "failing_client_id";
    public static final String EXTRA_NOTIFY_MANAGER = "notify_manager";

    /** The intent that starts this Activity for the resolution. */
    public static Intent createIntent(Context context, PendingIntent resolution, int clientId, boolean notifyManager) {
        return new Intent(context, O0ooooO_2.class)
                .putExtra(EXTRA_PENDING_INTENT, resolution)
                .putExtra(EXTRA_CLIENT_ID, clientId)
                .putExtra(EXTRA_NOTIFY_MANAGER, notifyManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the Activity is being recreated after the resolution was already
        // launched. Returning here avoids launching it a second time.
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT);
        // With no resolution, the Activity finishes without calling setResult, so the caller sees
        // RESULT_CANCELED.
        if (resolution == null) {
            finish();
            return;
        }
        try {
            // Request code 1 is never checked; onActivityResult forwards every result.
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // If the resolution cannot be sent, the Activity finishes with no result, which the
            // caller sees as cancelled.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the resolution's result code and data through unchanged.
        setResult(resultCode, data);
        finish();
    }
}
