package app.ids;

public final class IdsA {
  /**
   * Compile-time constant, so callers get the value inlined and must be recompiled if it changes.
   */
  public static final int resId = 2131820800;
}
