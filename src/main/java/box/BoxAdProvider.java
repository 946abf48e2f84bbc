package box;

/**
 * The callback that the game hands to GameSdkNative.registerBoxCallback for its box ads.
 */
public interface BoxAdProvider {
}
