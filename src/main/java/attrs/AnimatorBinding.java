package attrs;

import android.animation.ValueAnimator;

import org.json.JSONArray;

/**
 * An animator whose key values come from the data.
 */
public class AnimatorBinding {
    private final ValueAnimator animator;
    private final AttrSource valueSource;

    public AnimatorBinding(ValueAnimator animator, AttrSource valueSource) {
        this.animator = animator;
        this.valueSource = valueSource;
    }

    public AttrSource getValueSource() {
        return valueSource;
    }

    /**
     * Sets the animator's values; an entry that is no number throws JSONException.
     */
    public void setValues(JSONArray values) throws org.json.JSONException {
        float[] floats = new float[values.length()];
        for (int i = 0; i < floats.length; i++) {
            floats[i] = (float) values.getDouble(i);
        }
        animator.setFloatValues(floats);
    }
}
