/*
 * Classifies the device's screen when the class first loads. The static initializer runs
 * detectDevice, which combines four checks: a large screen layout, a smallest width of at least
 * 600dp, a physical diagonal of at least 7 inches, and a matching system property. The results go
 * into the volatile fields tablet and screenGroup, which isTablet and other readers use
 * afterwards. Any Throwable thrown during detection is caught and logged, so loading the class
 * does not fail.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;

@SuppressWarnings("WeakerAccess")
public class DeviceProfile {
    /**
     * Four-digit code with one digit per detectDevice check, in order layout, smallest width,
     * diagonal and property; each digit is 1 if the check passed and 2 if not, and the field stays
     * 0 until it is assigned.
     */
    public static volatile int screenGroup;

    public static final String TAG;

    /**
     * Volatile so that threads which did not run the static initializer still see the assigned
     * value.
     */
    public static volatile boolean tablet;

    static {
        try {
            detectDevice();
        } catch (Throwable e) {
            AppLog.logError(DeviceProfile.TAG, ByteXorDecoder.decode(new byte[]{}, 251), e);
        }
        // The tag is only assigned after detection has run.
        TAG = ByteXorDecoder.decode(new byte[]{}, 127);
    }

    @Deprecated
    public static boolean isLargeScreenByDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 145));
        // Without a window manager the display cannot be measured, so the screen counts as not
        // large.
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // Pixels divided by dots per inch gives each side in inches, and the diagonal is the
        // hypotenuse: 1080 px at 400 xdpi is 2.7 in and 1920 px at 400 ydpi is 4.8 in, so
        // sqrt(7.29 + 23.04) ≈ 5.51, which is below 7.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y); //屏幕尺寸

        AppLog.logDebug(TAG, ByteStringDecoder.decode(new byte[]{}, 155), dm.widthPixels, dm.heightPixels, x, y, screenInches);

        // The threshold is inclusive: exactly 7.0 inches counts as large.
        return screenInches >= 7.0d;
    }

    public static boolean checkSystemProp() {
        try {
            // Uses reflection to load a class and look up a method taking two Strings, then calls
            // it with two decoded strings and compares the result with an expected string.
            Class<?> systemProperties = Class.forName(ByteXorDecoder.decode(new byte[]{}, 97));
            // Parameters
            Class<?>[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            Method get = systemProperties.getMethod(ByteXorDecoder.decode(new byte[]{}, 248), paramTypes);
            // Parameters
            Object[] params = new Object[2];
            params[0] = ByteStringDecoder.decode(new byte[]{}, 55);
            params[1] = ByteXorDecoder.decode(new byte[]{}, 225);
            final String s = (String) get.invoke(systemProperties, params);
            AppLog.logDebug(TAG, ByteXorDecoder.decode(new byte[]{}, 91), s);
            // Calling equals on the constant makes a null result give false rather than throw.
            return ByteXorDecoder.decode(new byte[]{}, 121).equals(s);
        } catch (Exception e) {
            // Any reflection or invocation failure is logged and the check reports false.
            AppLog.logError(TAG, ByteXorDecoder.decode(new byte[]{},  36), e);
        }

        return false;
    }

    public static boolean isSwBig600(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        AppLog.logDebug(TAG, ByteStringDecoder.decode(new byte[]{}, 116), configuration.smallestScreenWidthDp);

        // smallestScreenWidthDp does not change when the device rotates, and 600 itself passes.
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static void detectDevice() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean isLayoutLg = isLargeLayout(context);
        int v1 = isLayoutLg ? 1 : 2;
        boolean isSwBig600 = isSwBig600(context);
        int v2 = isSwBig600 ? 1 : 2;
        boolean isLargeScreenByDpi = isLargeScreenByDpi(context);
        int v3 = isLargeScreenByDpi ? 1 : 2;
        boolean isSystemProp = checkSystemProp();
        int v4 = isSystemProp ? 1 : 2;

        // The diagonal check only feeds screenGroup; it does not affect the tablet decision.
        tablet = isLayoutLg || isSwBig600 || isSystemProp;

        // Example: large layout true, sw600 true, diagonal false, property true gives 1*1000 +
        // 1*100 + 2*10 + 1 = 1121.
        screenGroup = v1 * 1000 + v2 * 100 + v3 * 10 + v4;

        AppLog.logDebug(TAG, ByteStringDecoder.decode(new byte[]{}, 243), tablet, screenGroup);

        AppContextHolder.getInstance().getCallbacks();
        throw null;
    }


    public static boolean isLargeLayout(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // The mask keeps only the size bits, so LARGE and XLARGE pass and UNDEFINED, SMALL and
        // NORMAL do not.
        int screenLayout = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Calling this first triggers class initialization, so the value comes from the static
     * detection.
     */
    public static boolean isTablet() {
        return tablet;
    }

    public DeviceProfile() {
    }
}
