/*
 * Runs after a connection attempt has failed and picks one recovery route, checked in order. It
 * first starts the result's own resolution, then shows an error dialog if an error resolution
 * intent exists. Next it builds a dialog for error code 18, and otherwise hands the result to the
 * owner as unresolvable.
 */
package api.manager;

import android.app.Dialog;
import android.content.Intent;

import app.availability.ConnectionResult;

import com.safedk.android.utils.Logger;

/**
 * Attempts to resolve a failed connection result for its owner.
 */
public final class ResolutionRunnable implements Runnable {

  public final ConnectionState apiHelper;
  public final ConnectionManager owner;

  public ResolutionRunnable(ConnectionManager ConnectionManager, ConnectionState apiHelper) {
    this.owner = ConnectionManager;
    this.apiHelper = apiHelper;
  }

  @Override
  public final void run() {
    if (!owner.started) {
      return; // abort if the owner has already stopped
    }
    // The result is read when the runnable runs, not when it is constructed.
    ConnectionResult connectionResult = apiHelper.getConnectionResult();
    if (connectionResult.hasResolution()) {
      // start an Activity that tries to resolve the error
      startResolution(
          owner.lifecycleFragment,
          com.google.android.gms.common.api.O0ooooO_2.createIntent(
              owner.getActivity(),
              com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult.getResolution()),
              apiHelper.getRequestCode(),
              false),
        1);
    } else if (owner.availability.getErrorResolutionIntent(
        owner.getActivity(), connectionResult.getErrorCode(), null) != null) {
      // an error resolution intent exists, so show the error dialog
      owner.availability.showErrorDialogFragment(
          owner.getActivity(),
          owner.lifecycleFragment,
          connectionResult.getErrorCode(),
          2,
          owner);
    } else if (connectionResult.getErrorCode() == 18) {
      // For error 18, a dialog is built with the owner as its listener. A DialogCallback that
      // pairs this runnable with the dialog is then registered against the application context
      // rather than the activity.
      Dialog dialog =
          owner.availability.createDialog(owner.getActivity(), owner);

      owner.availability.setDialogCallback(
          owner.getActivity().getApplicationContext(),
          new DialogCallback(this, dialog));
    } else {
      // No route applies, so the result and the helper's request code go to the owner's static
      // handler.
      ConnectionManager.handleUnresolvableError(owner, connectionResult, apiHelper.getRequestCode());
    }
  }

  /**
   * Starts an intent for a result through the lifecycle fragment; run calls it with request code
   * 1.
   */
  public static void startResolution(FragmentActivityHost fragment, Intent intent, int requestCode) {
    // Logs the call first, then returns without starting anything when the intent is null.
    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/internal/LifecycleFragment;->startActivityForResult(Landroid/content/Intent;I)V");if (intent == null) {return;}
    fragment.startActivityForResult(intent, requestCode);
  }
}
