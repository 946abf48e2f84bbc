/*
 * Lifecycle listener that also receives per-placement parameters, either as an object-valued map
 * or, with a Context, as a string map.
 */
package app.ads.callback;

import android.content.Context;

import java.util.HashMap;

public interface AdParamsListener extends AppLifecycleListener {
      void onParams(String placementId, HashMap<String, Object> params);
      void onParamsWithContext(Context context, String placementId, HashMap<String, String> params);
}
