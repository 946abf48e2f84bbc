package app.dispatch;

import app.ad.AdRequestMeta;
import app.ads.AdPolicy;
import app.context.AppContextHolder;

/**
 * The minutes an ad may live before it is shown, as the SDK's settings name them: for its
 * placement first, else for its kind; 0 when they name none.
 */
public class AdDispatcher {
    public static int dispatch(AdPolicy policy, String url, AdRequestMeta requestMeta) {
        int byType = policy == null ? 0 : AppContextHolder.getInstance().getSettings().getInt(policy.name(), 0);
        return AppContextHolder.getInstance().getSettings().getInt(requestMeta.getPlacementId(), byType);
    }
}
