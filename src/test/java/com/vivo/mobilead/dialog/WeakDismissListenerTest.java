/*
 * Checks that WeakDismissListener passes onDismiss once to the listener it wraps, and that an
 * exception thrown by that listener does not come out of onDismiss.
 */
package com.vivo.mobilead.dialog;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeakDismissListenerTest {

    // The dismiss reaches the listener it holds; a listener that fails does not break the dialog.
    @Test
    public void aDismissIsPassedOnAndItsFailureKeptInside() {
        // A one-element array lets the anonymous listener count its calls.
        final int[] calls = new int[1];
        DialogInterface.OnDismissListener failing = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                calls[0]++;
                throw new IllegalStateException("listener failed");
            }
        };
        // The dialog argument is null. If the IllegalStateException escaped here, the test would
        // error out before the count check.
        new WeakDismissListener<>(failing).onDismiss(null);
        assertEquals(1, calls[0]);
    }
}
