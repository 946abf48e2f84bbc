/*
 * Draws a layout image chosen from a "src" attribute, from a numbered srcid variant, or from an
 * expression result, optionally through a mask element, an xfermode blend with child views, or a
 * finger-drawn stroke layer. parseElement reads the attributes and any Mask or Paint child, then
 * loadSource asks the store for the image. draw picks, in order, an asynchronously decoded bitmap,
 * the stroke painter, or drawContent. Touch callbacks build strokePath, which draw renders into
 * the painter's bitmap until the painter reports finished. decodeAsync, the decode thread, draw
 * and onDetachedFromWindow share the decode fields under this view's monitor.
 */
package com.zk.adengine.lk_view;

import app.expression.Condition;
import app.expression.Expression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class MaskedBitmapView extends BaseElement implements Expression.ResultCallback, TouchEvents.Listener {

    /**
     * One-shot listener created by setupViewListener; it clears itself after its first callback.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * resolvedSrc is the path actually passed to requestImage; for srcid it is srcName with an
     * index inserted.
     */
    protected String srcName, resolvedSrc, xfermodeName;
    /**
     * lastBitmap keeps the last bitmap drawn in plain mode so a frame with no bitmap repeats it;
     * reusableBitmap is the inBitmap target for async decodes.
     */
    protected Bitmap imageBitmap, lastBitmap = null, reusableBitmap;
    protected BitmapElement maskLayer;
    protected ImageSource imageSource;
    protected boolean released;
    /**
     * offsetX/offsetY are captured in attachPainter and subtracted from touch points before they
     * enter strokePath.
     */
    private float lastX, lastY, offsetX, offsetY;
    protected Paint paint = null;
    private Path strokePath;
    private PathPainter pathPainter;
    /**
     * Passed to store.requestImage; the "forceLoad" attribute can replace it.
     */
    protected int forceLoad = 3;
    /**
     * Once set, draw shows only this bitmap and skips every other drawing path.
     */
    protected Bitmap decodedAsyncBitmap;
    protected HandlerThread decodeThread;
    protected Handler decodeHandler;
    protected BitmapFactory.Options decodeOptions;

    public MaskedBitmapView(VariableStore store) {
        super(store);
    }

    private void drawWithXfermode(Canvas canvas, Bitmap selectedBitmap) {
        if (selectedBitmap != null) {
            // The layer spans the whole store size, so child bitmaps and the blended bitmap
            // combine off-screen before restoreToCount merges them.
            int saveCount = canvas.saveLayer(0, 0, store.width, store.height, paint, Canvas.ALL_SAVE_FLAG);
            if (children != null && children.getChildren().size() > 0) {
                List<MaskedBitmapView> maskList = children.getChildren();
                for (MaskedBitmapView mbv : maskList) {
                    Bitmap bitmap = mbv.getBitmap();
                    Rect maskRect = mbv.getOffsetRect();
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, maskRect, null);
                    }
                }
            }
            // The xfermode is set only around the selected bitmap, so it blends with the child
            // pixels already in the layer; clearing it afterwards keeps the shared paint plain for
            // other draws.
            if (!TextUtils.isEmpty(xfermodeName))
                paint.setXfermode(XfermodeFactory.create(xfermodeName));
            Rect rect = getOffsetRect();
            canvas.drawBitmap(selectedBitmap, null, rect, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Returns false when the Paint tag fails to parse; on success the painter is bound and handed
     * to attachPainter, which turns on touch drawing.
     */
    private boolean parsePaint(XmlPullParser parser) {
        PathPainter pathPainter = new PathPainter(store);
        if (pathPainter.parse(parser)) {
            pathPainter.bind(this);
            pathPainter.init();
            attachPainter(pathPainter);
        } else
            return false;
        return true;
    }

    private boolean resolveSource(XmlPullParser parser) {
        // Resets any srcid or expression override back to the plain source before loading.
        resolvedSrc = srcName;
        if (!loadSource()) return false;
        return true;
    }

    /**
     * Copies bounds and shifts them by the current position values; compound assignment truncates,
     * so bounds (0,0,100,50) with positions 10.7 and 20 give (10,20,110,70).
     */
    private Rect getOffsetRect() {
        Rect rect = new Rect(bounds);
        float offsetX = positionX.getValue();
        float offsetY = positionY.getValue();
        rect.left += offsetX;
        rect.top += offsetY;
        rect.right += offsetX;
        rect.bottom += offsetY;
        return rect;
    }

    private void setupViewListener(String viewListener) {
        try {
            // The listener is installed only when the attribute is exactly "1"; it reports one
            // "onGlobalLayout" event (with the name, if set) to store.listener and then
            // unregisters itself.
            if (TextUtils.isEmpty(viewListener) || !"1".equals(viewListener)) return;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        if (store == null || store.listener == null)
                            return;
                        Map<String, String> prop = new HashMap<>();
                        if (!TextUtils.isEmpty(name)) prop.put("name", name);
                        prop.put("type", "onGlobalLayout");
                        store.listener.onVariableChanged(MaskedBitmapView.this, prop);
                        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        layoutListener = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawContent(Canvas canvas) {
        // A mask takes precedence and is drawn into bounds; otherwise the xfermode path or a plain
        // draw is used.
        if (maskLayer != null) {
            maskLayer.draw();
            canvas.drawBitmap(maskLayer.getBitmap(), null, bounds, null);
        } else {
            Bitmap selectedBitmap = getBitmap();
            if (hasXfermode()) {
                drawWithXfermode(canvas, selectedBitmap);
            } else {
                if (selectedBitmap != null) {
                    canvas.drawBitmap(selectedBitmap, null, bounds, paint);
                    lastBitmap = selectedBitmap;
                } else if (lastBitmap != null && !lastBitmap.isRecycled())
                    canvas.drawBitmap(lastBitmap, null, bounds, paint);
            }
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
        // Ignored without a painter or while not visible; otherwise a new subpath starts at the
        // touch point.
        if (pathPainter == null || getVisibility() != VISIBLE)
            return;
        lastX = x;
        lastY = y;
        strokePath.moveTo(x - offsetX, y - offsetY);
    }

    @Override
    public boolean isDragEnabled() {
        return false;
    }

    @Override
    public void onNumberChanged(String name, float value) {
        if (name == null) return;
        // Inserts "_" plus the truncated value before the last dot, e.g. "img.png" with 2.7
        // becomes "img_2.png"; srcName must contain a dot or substring throws.
        if (name.equals("srcid")) {
            int pos = srcName.lastIndexOf('.');
            resolvedSrc = srcName.substring(0, pos) + "_" + (int) value + srcName.substring(pos);
            loadSource();
        } else
            super.onNumberChanged(name, value);
    }

    // Decodes the file on a background thread, reusing one mutable bitmap between frames.
    @Override
    public void decodeAsync(String name) {
        try {
            synchronized (MaskedBitmapView.this) {
                // After release no new decode is queued.
                if (released)
                    return;
                BitmapFactory.Options options;
                // With no size yet, only the header is read to size the view, scaled by density
                // and rounded: 100 px at density 2.0 gives (int)(0.5+200)=200.
                if (width.getValue() == 0 || height.getValue() == 0) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(store.basePath + name, opts);
                    setSize((int) (0.5f + opts.outWidth * store.density), (int) (0.5f + opts.outHeight * store.density));
                    requestLayout();
                    // The reusable bitmap keeps raw pixel size, and inScaled=false stops the
                    // decode from scaling, so the decoded pixels fit the reused bitmap.
                    if (reusableBitmap == null) {
                        reusableBitmap = Bitmap.createBitmap(opts.outWidth, opts.outHeight, Bitmap.Config.ARGB_8888);
                        options = new BitmapFactory.Options();
                        decodeOptions = options;
                        options.inDensity = 0;
                        options.inScaled = false;
                        options.inMutable = true;
                        options.inSampleSize = 1;
                        options.inBitmap = reusableBitmap;
                    }
                } else if (reusableBitmap == null) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(store.basePath + name, opts);
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        reusableBitmap = Bitmap.createBitmap(opts.outWidth, opts.outHeight, Bitmap.Config.ARGB_8888);
                        options = new BitmapFactory.Options();
                        decodeOptions = options;
                        options.inMutable = true;
                        options.inSampleSize = 1;
                        options.inBitmap = reusableBitmap;
                    }
                }
                // One decode thread per view is started on demand and quit on detach. Later calls
                // only queue file names on it.
                if (decodeThread == null) {
                    decodeThread = new HandlerThread("");
                    decodeThread.start();
                    decodeHandler = new Handler(decodeThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                synchronized (MaskedBitmapView.this) {
                                    // Decoding under the monitor means draw sees either the old or
                                    // the new bitmap reference; with inBitmap set, each decode
                                    // overwrites the same pixels.
                                    decodedAsyncBitmap = BitmapFactory.decodeFile(store.basePath + msg.obj, decodeOptions);
                                }
                                // postInvalidate is used because this runs on the decode thread,
                                // not the UI thread.
                                postInvalidate();
                            } catch (Throwable e) {
                            }
                        }
                    };
                }
                // Each call queues one file name; messages are handled one at a time, in order, on
                // the decode thread.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = name;
                decodeHandler.sendMessage(msg);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
        // Only the painter is told that the stroke ended; draw later checks isFinished to drop the
        // painter.
        if (pathPainter == null || getVisibility() != VISIBLE)
            return;
        pathPainter.endStroke();
    }

    public String getXfermodeName() {
        return xfermodeName;
    }

    public boolean parseElement(XmlPullParser parser, String endTag) {
        // The order matters: base attributes, the source, forceLoad, then parseCommon, and finally
        // the current tag decides whether a Mask or Paint child is built.
        parseBase(parser);
        try {
            srcName = parser.getAttributeValue(null, "src");
            String viewListener = parser.getAttributeValue(null, "viewlistener");
            setupViewListener(viewListener);
            xfermodeName = parser.getAttributeValue(null, "xfermode");
            if (!TextUtils.isEmpty(xfermodeName)) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }
            if (srcName != null) {
                // An "@" prefix is looked up in store resources; an empty src makes charAt throw,
                // which the outer catch turns into false.
                if (srcName.charAt(0) == '@')
                    srcName = store.resources.resolve(srcName.substring(1));
                String srcId = parser.getAttributeValue(null, "srcid");
                if (srcId != null) {
                    // The condition is registered with the name "srcid" and this view as target,
                    // and onNumberChanged handles that name.
                    new Condition(store, "srcid", srcId, 0, this, false);
                } else {
                    if (!resolveSource(parser))
                        return false;
                }
            } else {
                String srcExp = parser.getAttributeValue(null, "srcExp");
                if (srcExp != null) {
                    // The expression reports to onResult, which loads the returned path.
                    new Expression(store, srcExp, this);
                }
            }
            // This is read after a plain src has already been loaded in resolveSource, so that
            // load used the value forceLoad held at that moment.
            String forceLoadExp = parser.getAttributeValue(null, "forceLoad");
            if (!TextUtils.isEmpty(forceLoadExp)) {
                try {
                    forceLoad = Integer.parseInt(forceLoadExp);
                } catch (Throwable e) {
                }
            }
            if (!parseCommon(parser, endTag))
                return false;
            // parseCommon leaves the parser on a tag, and its name selects the optional child
            // element.
            if (parser.getName().equals("Mask")) {
                maskLayer = new BitmapElement(store, this);
                if (!maskLayer.parse(parser, "Mask"))
                    return false;
            } else if (parser.getName().equals("Paint")) {
                if (!parsePaint(parser))
                    return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean loadSource() {
        try {
            // Size is taken from the image only when the layout gave no width or height; any
            // failure returns false, and only non-Exception throwables are printed.
            imageSource = store.requestImage(resolvedSrc, this, forceLoad);
            if (width.getValue() == 0 || height.getValue() == 0)
                setSize(imageSource.getWidth(), imageSource.getHeight());
            invalidate();
            return true;
        } catch (Exception e) {
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onTouchMove(float x, float y) {
        if (pathPainter == null || getVisibility() != VISIBLE)
            return;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Points are added only after a move of more than 3 px on either axis from the last added
        // point. lastX/lastY update only when a point is added, so slow drags still add segments.
        if (dx > 3.0f || dy > 3.0f) {
            strokePath.lineTo(x - offsetX, y - offsetY);
            lastX = x;
            lastY = y;
        }

        // Redraws on every move, even when no point was added.
        invalidate();
    }

    @Override
    public void onTouchScroll(float distanceX, float distanceY) {
    }

    @Override
    public boolean canTouchAt(float x, float y) {
        return true;
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Paint is created lazily, and alpha is clamped to 0–255; returning true tells the View
        // that this view applies alpha itself.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (alpha < 0)
            alpha = 0;
        if (alpha > 255)
            alpha = 255;
        paint.setAlpha(alpha);
        return true;
    }

    @Override
    public void onResult(String result) {
        resolvedSrc = result;
        loadSource();
    }

    public void attachPainter(PathPainter painter) {
        // Position is captured once here, so later position changes do not shift existing strokes;
        // the view is also added to store.elements.
        pathPainter = painter;
        strokePath = new Path();
        offsetX = positionX.getValue();
        offsetY = positionY.getValue();
        store.elements.add(this);
    }

    public Bitmap getBitmap() {
        // A bitmap given through setBitmap wins; otherwise imageSource must be non-null.
        return imageBitmap != null ? imageBitmap : imageSource.getBitmap();
    }

    public void setBitmap(String src, Bitmap bitmap) {
        this.srcName = src;
        this.imageBitmap = bitmap;
        invalidate();
    }

    @Override
    public boolean hasXfermode() {
        // Needs both child views and an xfermode name, matching what drawWithXfermode draws.
        return children != null && !TextUtils.isEmpty(xfermodeName);
    }

    public String getSrcName() {
        return srcName;
    }

    @Override
    public void setTranslationX(float value) {
        // Under xfermode, translation stays 0, so drawing moves only by the position offsets in
        // getOffsetRect.
        if (hasXfermode())
            value = 0;
        super.setTranslationX(value);
        if (maskLayer != null && maskLayer.getAlign() == 1)
            invalidate();
    }

    @Override
    public void setTranslationY(float value) {
        if (hasXfermode())
            value = 0;
        super.setTranslationY(value);
        // With a mask of align 1 the view redraws after each translation change.
        if (maskLayer != null && maskLayer.getAlign() == 1)
            invalidate();
    }

    @Override
    public void onTouchCancel() {

    }

    @Override
    public void onTouchEnd() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Locks the same monitor as decodeAsync; dropping the handler makes the next decodeAsync
        // start a fresh thread.
        synchronized (this) {
            if (decodeThread != null) {
                decodeThread.quit();
                decodeThread = null;
                decodeHandler = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            synchronized (this) {
                // An async decode result replaces every other drawing mode while it is set.
                if (decodedAsyncBitmap != null) {
                    canvas.drawBitmap(decodedAsyncBitmap, null, bounds, paint);
                    return;
                }
            }
            if (imageSource == null && imageBitmap == null) return;
            // While the stroke is open, the whole path is redrawn into the painter's canvas and
            // its bitmap is copied at 0,0; once finished, the painter is released and the view
            // becomes GONE.
            if (imageSource != null && pathPainter != null) {
                if (!pathPainter.isFinished()) {
                    pathPainter.getCanvas().drawPath(strokePath, pathPainter.getPaint());
                    canvas.drawBitmap(pathPainter.getBitmap(), 0, 0, null);
                } else {
                    pathPainter.release();
                    pathPainter = null;
                    setVisibility(GONE);
                }
            } else
                drawContent(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
