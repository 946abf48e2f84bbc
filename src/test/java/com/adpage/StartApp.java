/*
 * Resolves the launcher through the package manager and drives its setup. If setup fails, it
 * prints the exception with the stack trace trimmed at this class. It then prints the activity,
 * each shown dialog and the view tree of every window root. It asserts nothing: a failure during
 * setup is printed and not rethrown.
 */
package com.adpage;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host: launches the manifest's launcher Activity under Robolectric and
 * prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the launcher class by name; asSubclass throws ClassCastException if the manifest's
        // launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch);
        try {
            // Catching Throwable also reports errors such as UnsatisfiedLinkError, and lets the
            // screen state below still print.
            controller.setup();
        } catch (Throwable t) {
            System.out.println("Exception: " + t);
            // Prints frames from the top down and stops at the first frame in StartApp, leaving
            // out the runner frames beneath the test.
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(StartApp.class.getName())) {
                    break;
                }
                System.out.println("    at " + e);
            }
        }
        // The controller still returns the activity when setup threw partway, so its state at the
        // point of failure is shown.
        Activity activity = controller.get();
        System.out.println("Activity: " + activity.getClass().getName()
                + (activity.getWindow() == null ? "" : ", title \"" + activity.getTitle() + "\""));
        // A resumed Activity's views are printed with the windows below.
        if (activity.getWindow() != null && !activity.getWindow().getDecorView().isAttachedToWindow()) {
            print(activity.getWindow().getDecorView(), "    ");
        }
        // The list covers dialogs that were shown; the "showing" suffix marks those still on
        // screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog: " + dialog.getClass().getName() + (dialog.isShowing() ? ", showing" : ""));
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Each registered view root is one window, such as an activity's decor view or a dialog's
        // window.
        for (String name : windows.getViewRootNames()) {
            System.out.println("Window: " + name);
            print(windows.getRootView(name), "    ");
        }
    }

    /**
     * Prints depth-first, indenting four more spaces per level. A TextView adds its quoted text,
     * and any view that is not VISIBLE, whether INVISIBLE or GONE, is marked "(hidden)".
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "    ");
            }
        }
    }
}
