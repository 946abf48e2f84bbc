package com.scheme;

import android.app.Activity;

/**
 * An Activity named only by the keep-list (com.prirovel.ClassIndex); nothing in the app starts it,
 * so the manifest does not declare it.
 */
public class SchemeActivity extends Activity {
}
