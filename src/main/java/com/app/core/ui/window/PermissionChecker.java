package com.app.core.ui.window;

/**
 * A class of the SDK's dialogs, windows and loading views, named only by the keep-list
 * (com.prirovel.ClassIndex): no code uses it, so it has no members.
 */
public final class PermissionChecker {
}
