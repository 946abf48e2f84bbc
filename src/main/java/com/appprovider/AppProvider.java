package com.appprovider;

import android.content.ContentProvider;

/**
 * The app's content provider, named only by the keep-list (com.prirovel.ClassIndex); nothing in the
 * app declares it and nothing tells what it serves, so it is abstract and not in the manifest.
 */
public abstract class AppProvider extends ContentProvider {
}
