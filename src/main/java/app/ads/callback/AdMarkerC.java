/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.ads.callback;

public interface AdMarkerC {
}
