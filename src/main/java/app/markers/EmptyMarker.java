package app.markers;

/**
 * No members. Being final, it cannot be subclassed.
 */
public final class EmptyMarker {
}
