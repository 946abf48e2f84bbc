package loader;

/**
 * An ad loader; AdListener hears that it loaded, or why it failed.
 */
public class AdLoader {
    public interface AdListener {
        void OOOooOO(AdLoader adLoader);

        void o0ooO0O(String errorCode, String errorMsg);
    }
}
