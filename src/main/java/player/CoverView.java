/*
 * Shows an image cropped to fill its bounds around the centre. setSize rewrites the width and
 * height of its present layout params, and does nothing while the view has none.
 */
package player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The cover image shown while the video does not play.
 */
public class CoverView extends ImageView {

    public CoverView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
