package app.ui.recycler;

/**
 * Single-method interface implemented by RefreshLayout and RefreshHeader.
 */
public interface Refreshable {

    void o0ooO0O();
}
