package app.bridge2;

/**
 * One native ad's data as the list shows it.
 */
public class NativeRecord {
}
