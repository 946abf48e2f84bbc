package appset;

/**
 * Container for a response from {@link AppSetIdClient#getAppSetIdInfo()}
 */

public class AppSetIdInfo {
  public final String appSetId;
  /**
   * Stored as given; no range check is applied to scope.
   */
  public final int scope;

  public AppSetIdInfo(String id, int scope) {
    this.appSetId = id;
    this.scope = scope;
  }

  /**
   * Returns the app set ID.
   */
  public String getAppSetId() {
    return appSetId;
  }
}
