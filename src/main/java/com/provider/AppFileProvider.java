package com.provider;

import androidx.core.content.FileProvider;

/**
 * The app's file provider, named only by the keep-list (com.prirovel.ClassIndex); nothing in the
 * app uses it, so the manifest does not declare it.
 */
public class AppFileProvider extends FileProvider {
}
