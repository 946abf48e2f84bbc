/*
 * Handles messages on the calling thread's looper, or on the main looper when that thread has
 * none. For message code 1 it asks ServiceAvailability for the status in the application context
 * and shows an error notification only when that status is resolvable. Any other code is logged as
 * a warning.
 */
package app.availability;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.base.zau;

public final class AvailabilityHandler extends zau {
  public final Context appContext;

  public final ServiceAvailability availability;

  public AvailabilityHandler(ServiceAvailability availability, Context context) {
    super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    this.availability = availability;
    // Keeps the application context rather than the given one, so a short-lived context passed in
    // is not held by the handler.
    appContext = context.getApplicationContext();
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        int connectionStatusCode = availability.getAvailabilityStatus(appContext);
        if (availability.isResolvableError(connectionStatusCode)) {
          availability.showErrorNotification(appContext, connectionStatusCode);
        }
        break;
      default:
        Log.w("GoogleApiAvailability",
            "Don't know how to handle this message: " + msg.what);
    }
  }
}
