package app.render;

import android.view.View;

/**
 * Makes the view of one banner ad.
 */
public interface BannerRenderer {
    /**
     * @return the banner's view, or null when the ad gives none
     */
    View createView();
}
