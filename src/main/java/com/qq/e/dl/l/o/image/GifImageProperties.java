/*
 * Holds the attribute state of a GIF image node and turns string-keyed attributes into calls on
 * abstract hooks that a subclass implements. dispatchAttributes stores plain values and sets the
 * dirty flag. The stored value reaches applyValue only on the next requestLayout, which then
 * clears the flag. The mode and transform keys act at once through applyMode and applyTransform
 * and never set the flag. Keys it does not know go to BaseViewNode.
 */
package com.qq.e.dl.l.o.image;

import view.node.BaseViewNode;

import attrs.AttrSource;

import org.json.JSONArray;

public abstract class GifImageProperties extends BaseViewNode {
    public Object value;
    public int mode2;
    public JSONArray arrayValue;
    public int gravity;
    public boolean dirty;

    public int getMode2() {
        return mode2;
    }

    public abstract void applyMode(int para);

    @Override
    public boolean dispatchAttributes(String key, AttrSource attrs) {
        switch (key) {
            case "91":
                this.value = attrs.getValue();
                break;
            case "93":
                this.mode2 = attrs.getInt();
                applyMode(mode2);
                return true;
            case "94":
                this.gravity = attrs.getInt();
                break;
            case "95":
                arrayValue = (JSONArray) attrs.getValue();
                break;
            case "96":
                Object v = attrs.getValue();
                if (!(v instanceof JSONArray)) {
                    return true;
                }
                JSONArray array = (JSONArray) v;
                if (array.length() == 0) {
                    return true;
                }
                // Missing entries default to 0, 0, 1, 1.
                float[] tArr = new float[4];
                tArr[0] = (float) array.optDouble(0, 0);
                tArr[1] = (float) array.optDouble(1, 0);
                tArr[2] = (float) array.optDouble(2, 1);
                tArr[3] = (float) array.optDouble(3, 1);
                // Skips the transform when the first or second entry is 1, when the third or
                // fourth is 0, or when it is the identity. Example: [0.2, 0.3] fills to {0.2, 0.3,
                // 1, 1} and is applied, while [0, 0] fills to the identity and is skipped.
                if (tArr[0] == 1.f || tArr[1] == 1.f || tArr[2] == 0.f || tArr[3] == 0.f
                        || (tArr[0] == 0.0f && tArr[1] == 0.0f && tArr[2] == 1.0f && tArr[3] == 1.0f)) {
                    return true;
                }
                applyTransform(tArr);
                return true;
            default:
                return super.dispatchAttributes(key, attrs);
        }
        dirty = true;
        return true;
    }

    public abstract void applyValue(Object value);

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (this.dirty) {
            dirty = false;
            applyValue(this.value);
        }
    }

    public abstract void applyTransform(float[] transform);
}
