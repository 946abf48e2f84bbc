/*
 * Builds a frame whose only child is an ImageView that fills it, center-cropped, and asks
 * CoverLoader to load the ad's image from the given URL into that view.
 */
package app.data;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import image.CoverLoader;

/**
 * A banner's view that shows the ad's image.
 */
public class DataView extends FrameLayout {

    public DataView(Context context, String imageUrl) {
        super(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        CoverLoader.getInstance().load(imageUrl, image);
    }
}
