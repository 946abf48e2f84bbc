package api.manager;

/** Holder for storing a Runnable reference. */
public final class RunnableHolder {

  /**
   * Not final, so the held Runnable can be replaced or left null.
   */
  public Runnable task;
}
