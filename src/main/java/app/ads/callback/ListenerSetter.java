/*
 * Single-method contract for attaching a MarkerListener to an implementation.
 */
package app.ads.callback;

import app.ads.model.MarkerListener;

public interface ListenerSetter {
    void setListener(MarkerListener listener);
}
