package app.ids;

public final class IdsC {
  /**
   * Both are compile-time constants inlined into callers. The second value is one less than the
   * first.
   */
  public static final int resIdFirst = 2131297067;

  public static final int resIdSecond = 2131297066;
}
