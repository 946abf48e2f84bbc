package com.zk.adengine.lk_view;

import android.graphics.Rect;
import android.view.View;

import app.expression.Expression;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An element of an ad layout read from XML: a view with a name, a position and a size, whose
 * numbers can follow the layout's variables.
 */
public class BaseElement extends View {
    protected final VariableStore store;
    protected String name;
    protected final Rect bounds = new Rect();
    protected ElementGroup children;
    protected Expression positionX;
    protected Expression positionY;
    protected Expression width;
    protected Expression height;

    public BaseElement(VariableStore store) {
        super(store.context);
        this.store = store;
        positionX = new Expression(store, "0", null);
        positionY = new Expression(store, "0", null);
        width = new Expression(store, "0", null);
        height = new Expression(store, "0", null);
    }

    /**
     * Reads name, x, y, w and h, each a number or "#variable"; sizes are in layout units, which
     * the density turns into pixels.
     */
    protected void parseBase(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        positionX = expression(parser, "x");
        positionY = expression(parser, "y");
        width = expression(parser, "w");
        height = expression(parser, "h");
        setSize(Math.round(width.getValue() * store.density), Math.round(height.getValue() * store.density));
        setTranslationX(positionX.getValue());
        setTranslationY(positionY.getValue());
    }

    private Expression expression(XmlPullParser parser, String attribute) {
        String text = parser.getAttributeValue(null, attribute);
        return new Expression(store, text == null ? "0" : text, null);
    }

    /**
     * Moves the parser to the element's first child tag or to its end tag.
     *
     * @return false when the document ends first
     */
    protected boolean parseCommon(XmlPullParser parser, String endTag) {
        try {
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                event = parser.next();
            }
            return true;
        } catch (XmlPullParserException | IOException e) {
            return false;
        }
    }

    public void setSize(int width, int height) {
        this.width = new Expression(store, String.valueOf(width), null);
        this.height = new Expression(store, String.valueOf(height), null);
        bounds.set(0, 0, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bounds.width(), bounds.height());
    }

    /**
     * A number that a condition hands on: x and y move the element, alpha (0 to 255) fades it.
     */
    public void onNumberChanged(String name, float value) {
        if ("x".equals(name)) {
            setTranslationX(value);
        } else if ("y".equals(name)) {
            setTranslationY(value);
        } else if ("alpha".equals(name)) {
            setAlpha(value / 255f);
        }
    }

    /**
     * Decodes a frame off the main thread; an element without images has none to decode.
     */
    public void decodeAsync(String name) {
    }

    /**
     * Whether the element draws through a transfer mode.
     */
    public boolean hasXfermode() {
        return false;
    }

    /**
     * The masks drawn under an element with a transfer mode.
     */
    public static class ElementGroup {
        private final List<MaskedBitmapView> children = new ArrayList<>();

        public List<MaskedBitmapView> getChildren() {
            return children;
        }
    }
}
