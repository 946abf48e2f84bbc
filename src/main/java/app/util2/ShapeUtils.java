/*
 * Builds filled rounded-rectangle ShapeDrawables from corner radii, a colour and an alpha.
 */
package app.util2;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeUtils {
    @SuppressWarnings("WeakerAccess")
    public static ShapeDrawable createRoundRect(float radius, int color, int alpha) {
        return createCornerRoundRect(radius, radius, radius, radius, color, alpha);
    }

    public static ShapeDrawable createCornerRoundRect(float topLeft, float topRight, float bottomLeft,
            float bottomRight, int color, int alpha
    ) {
        // RoundRectShape takes eight values, an x and a y radius per corner, so each radius is
        // repeated to give circular corners; null inset and inner radii give a solid shape.
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(new float[]{topLeft, topLeft, topRight, topRight,
                bottomLeft, bottomLeft, bottomRight, bottomRight}, null, null));

        sd.getPaint().setColor(color);
        // setAlpha runs after setColor and replaces the colour's own alpha byte with a value from
        // 0 to 255.
        sd.getPaint().setAlpha(alpha);

        return sd;
    }
}
