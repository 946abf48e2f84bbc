package com.appreceiver;

import android.content.BroadcastReceiver;

/**
 * The app's broadcast receiver, named only by the keep-list (com.prirovel.ClassIndex); nothing in
 * the app registers it and nothing tells what it hears, so it is abstract and not in the manifest.
 */
public abstract class AppReceiver extends BroadcastReceiver {
}
