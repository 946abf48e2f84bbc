package app.placeholders;

/**
 * No members. Being final, it cannot be subclassed.
 */
public final class EmptyStub {
}
