package appset;

import app.availability.Feature;

/**
 * The Feature objects of the app set ID API.
 */

public final class AppSetFeatures {
  /**
   * Any Feature added here must also be listed in FEATURES.
   */
  public static final Feature APP_SET_ID =
      new Feature("app_set_id", 1L);

  /**
   * All Features defined in this class.
   */
  public static final Feature[] FEATURES = {AppSetFeatures.APP_SET_ID};
}
