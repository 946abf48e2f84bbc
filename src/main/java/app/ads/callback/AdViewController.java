/*
 * Binds an ad to a View, reports readiness and state, shows it with a message and option flags,
 * and destroys it.
 */
package app.ads.callback;

import android.view.View;

public interface AdViewController {
    boolean isViewReady();
    void bindView(View view, int size, String extra, String placementId);
    boolean showView(String message, String placementId, boolean showProgress, boolean enableExtras, boolean showHome);
    void destroyView();
    int getViewState();
}
