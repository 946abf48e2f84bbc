/*
 * Checks the service app's package through PackageManager and maps the outcome to an error code.
 * It then offers three ways for the user to fix a problem: an intent to the store or settings
 * page, an alert dialog whose button starts that intent through a host fragment, and a
 * notification. A separate buttonless dialog and a package-added receiver handle an update in
 * progress, running a DialogCallback once the package is installed again.
 */
package app.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import api.manager.DialogCallback;
import api.manager.FragmentActivityHost;

/**
 * Whether the service app is installed, recent enough and enabled, and the ways of asking the user
 * to fix it: a resolution intent, a dialog, a notification.
 */
public class ServiceAvailability {
    public static final String SERVICE_PACKAGE = "com.google.android.gms";
    /** The oldest service app version the client core works with. */
    public static final int MIN_SERVICE_VERSION = 12451000;
    public static final String NOTIFICATION_CHANNEL = "service_availability";

    public static final ServiceAvailability instance = new ServiceAvailability();

    public static ServiceAvailability getInstance() {
        return instance;
    }

    /** 0 when usable; 1 missing, 2 too old, 3 disabled. */
    public int isServiceAvailable(Context context, int minVersion) {
        PackageInfo info;
        try {
            // A missing package throws NameNotFoundException, which maps to 1.
            info = context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // Disabled is checked before version, so a disabled old app gives 3, not 2.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        // The long version code is compared to the minimum, so 12450999 against 12451000 gives 2,
        // and an equal or higher code gives 0.
        return info.getLongVersionCode() < minVersion ? 2 : 0;
    }

    public int getAvailabilityStatus(Context context) {
        return isServiceAvailable(context, MIN_SERVICE_VERSION);
    }

    /** The user can fix these: install, update or enable the service app. */
    public boolean isResolvableError(int errorCode) {
        // Code 9 is accepted here but has no resolution intent, so no dialog can be shown for it.
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    public String getErrorString(int errorCode) {
        switch (errorCode) {
            case -1: return "UNKNOWN";
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 9: return "SERVICE_INVALID";
            case 10: return "DEVELOPER_ERROR";
            case 11: return "LICENSE_CHECK_FAILED";
            case 13: return "CANCELED";
            case 14: return "TIMEOUT";
            case 15: return "INTERRUPTED";
            case 16: return "API_UNAVAILABLE";
            case 17: return "SIGN_IN_FAILED";
            case 18: return "SERVICE_UPDATING";
            case 19: return "SERVICE_MISSING_PERMISSION";
            case 20: return "RESTRICTED_PROFILE";
            case 24: return "API_DISABLED";
            default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    /** The store page for a missing or old service app, its settings page for a disabled one. */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String tag) {
        switch (errorCode) {
            case 1:
            case 2:
                // Codes 1 and 2 open the service package's page in the store app, as a new task
                // since the context may not be an Activity.
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SERVICE_PACKAGE))
                        .setPackage("com.android.vending")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", SERVICE_PACKAGE, null));
            default:
                return null;
        }
    }

    /**
     * Asks the user to fix a failed connection: a resolvable error gets a notification through
     * AvailabilityHandler. Returns false when the user can't fix it.
     */
    public boolean resolveError(Context context, ConnectionResult result, int errorCode) {
        // Only codes 1, 2, 3 and 9 go on to the handler; for any other code nothing is shown and
        // false is returned.
        if (!isResolvableError(result.getErrorCode())) {
            return false;
        }
        // Message 1 is posted to a new AvailabilityHandler built on this instance and the context,
        // and true is returned before the handler acts.
        new AvailabilityHandler(this, context).sendEmptyMessage(1);
        return true;
    }

    public void showErrorNotification(Context context, int errorCode) {
        Intent intent = getErrorResolutionIntent(context, errorCode, "n");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so the channel is created there and older
        // devices build without one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getErrorString(errorCode), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, NOTIFICATION_CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(getErrorString(errorCode))
                .setAutoCancel(true);
        // For codes with no resolution intent, the notification only shows the code's name and has
        // no tap action.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // The fixed id makes each new error notification replace the previous one instead of
        // stacking.
        manager.notify(39789, builder.build());
    }

    /** A dialog whose button starts the resolution through the host fragment. */
    public boolean showErrorDialogFragment(Activity activity, FragmentActivityHost host, int errorCode,
            int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Intent intent = getErrorResolutionIntent(activity, errorCode, "d");
        // Only codes 1 to 3 have an intent, so every other code returns false and no dialog
        // appears.
        if (intent == null) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, (d, which) -> host.startActivityForResult(intent, requestCode))
                .setOnCancelListener(cancelListener)
                .create();
        dialog.show();
        return true;
    }

    /** Shown while the service app is being updated (error 18). */
    public Dialog createDialog(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(getErrorString(18))
                .setOnCancelListener(cancelListener)
                .create();
        // The dialog is shown before it is returned. With no buttons, it closes only by cancel,
        // which calls the listener, or by being dismissed in code.
        dialog.show();
        return dialog;
    }

    /** Runs the callback once the service app has been installed or replaced. */
    public BroadcastReceiver setDialogCallback(Context context, DialogCallback callback) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // ACTION_PACKAGE_ADDED fires for any package, so the URI's package name is checked
                // before the callback runs.
                if (data != null && SERVICE_PACKAGE.equals(data.getSchemeSpecificPart())) {
                    callback.run();
                    // Unregistering after the first match means the callback runs at most once per
                    // registration.
                    c.unregisterReceiver(this);
                }
            }
        };
        // From API 33 the receiver is registered with an explicit export flag; older releases take
        // none.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }
}
