package res;

/**
 * Names of the images that ResourceLoader decodes.
 */
public final class TextKeys {
    public static final String COUNTDOWN = "countdown";

    private TextKeys() {
    }
}
