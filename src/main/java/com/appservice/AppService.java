package com.appservice;

import android.app.Service;

/**
 * The app's service, named only by the keep-list (com.prirovel.ClassIndex); nothing in the app
 * starts or binds it and nothing tells what it does, so it is abstract and not in the manifest.
 */
public abstract class AppService extends Service {
}
