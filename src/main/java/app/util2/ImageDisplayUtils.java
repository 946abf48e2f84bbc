/*
 * Picks an image URL from one of four arrays by load type and a variant index, then hands it to
 * ImageManager together with a bitmap from ResourceLoader. Two helpers convert fixed dp sizes to
 * pixels, and one resets an ad session when it has a session id.
 */
package app.util2;

import android.text.TextUtils;
import android.widget.ImageView;

import app.ad.AdContext;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;
import app.image.ImageManager;

public class ImageDisplayUtils {

    /**
     * Converts 44 dp to pixels using the context held by AppContextHolder, so the result scales
     * with screen density.
     */
    public static int getSavedFlagA() {
        return DensityUtil2.dpToPx(AppContextHolder.getInstance().getContext(), 44);
    }

    /**
     * Same conversion as above, for 16 dp.
     */
    public static int getSavedFlagB() {
        return DensityUtil2.dpToPx(AppContextHolder.getInstance().getContext(), 16);
    }

    /**
     * Ends in loadImage with load type 0 and both flags false, which selects index 0 of
     * defaultUrls.
     */
    public static void loadDefaultImage(ImageView imageView) {
        loadImageOrFallback(imageView, false);
    }

    public static final String[] defaultUrls = {};

    public static final String[] primaryUrls = {};

    public static final String[] secondaryUrls = {};

    public static final String[] tertiaryUrls = {};

    /**
     * Passes isSpecial on as loadImage's fourth parameter, isAlternative, while the third is
     * false. True therefore selects index 1 of defaultUrls, and false selects index 0.
     */
    public static void loadImageOrFallback(ImageView imageView, boolean isSpecial) {
        loadImage(imageView, 0, false, isSpecial);
    }

    /**
     * Returns true only after resetSession runs on a non-null context with a non-empty session id;
     * otherwise returns false and changes nothing.
     */
    public static boolean resetSessionIfValid(AdContext context) {
        if (context != null && !TextUtils.isEmpty(context.getSessionId())) {
            AppContextHolder.getInstance().getSettings();
            ByteXorDecoder.decode(new byte[]{}, 19);
            context.resetSession();
            return true;
        }
        return false;
    }

    public static void loadImage(ImageView imageView, int loadType, boolean isSpecial, boolean isAlternative) {
        if (imageView == null) {
            return;
        }

        // Variant index within the per-type URL array
        int index = 0;
        // isSpecial wins over isAlternative, so when both are true the index is 2.
        if (isSpecial) {
            index = 2;
        } else if (isAlternative) {
            index = 1;
        }

        String imageUrl = null;
        // A loadType outside 0 to 3 matches no case, so imageUrl stays null and is still passed to
        // display.
        switch (loadType) {
            case 0:
                imageUrl = defaultUrls[index];
                break;
            case 1:
                imageUrl = primaryUrls[index];
                break;
            case 2:
                imageUrl = secondaryUrls[index];
                break;
            case 3:
                imageUrl = tertiaryUrls[index];
                break;
        }

        ImageManager.getInstance().display(imageUrl, imageView, null,
                ResourceLoader.decodeBitmap(ByteXorDecoder.decode(new byte[]{}, 137)));
    }
}
