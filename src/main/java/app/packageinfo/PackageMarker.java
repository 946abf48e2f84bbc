package app.packageinfo;

/**
 * No members. Being final, it cannot be subclassed.
 */
public final class PackageMarker {
}
