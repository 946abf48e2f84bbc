/*
 * Declares no methods, so it serves only as a type marker.
 */
package app.ads.callback;

public interface AdMarkerH {
}
