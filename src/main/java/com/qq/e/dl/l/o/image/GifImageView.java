/*
 * ImageView that shows either a still image or an animated Movie, with bounds and scale set by the
 * properties node's mode. setMovie stores a frame source and resets the cached scale, offset and
 * start time. While a movie is set, onDraw draws the current frame and invalidates, so frames keep
 * coming; otherwise it sizes the drawable and draws normally. The properties node supplies the
 * mode, the measurer for onMeasure and the input listener whose hooks wrap each draw. It also
 * receives visibility changes and background colors.
 */
package com.qq.e.dl.l.o.image;

import view.node.BaseViewNode;

import input.InputListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import layout.LayoutMeasurer;

public class GifImageView extends ImageView {
    private GifImageProperties properties;
    protected Movie movie;
    protected int movieWidth;
    protected int movieHeight;
    private long startTime;
    /**
     * A negative value means not yet computed. drawMovie sets it once from the first drawn view
     * size and keeps it until another movie is set.
     */
    private float scale = -1;
    private float offsetX = 0;

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Mode 3 only. When the movie is relatively taller than the view, it fits the drawable to the
     * view width. Otherwise it fits the height and centres a wider drawable, cropping equal
     * amounts on both sides. After setImageBitmap, movieWidth and movieHeight hold the bitmap's
     * size.
     */
    private void setDrawableBounds(Canvas canvas) {
        if (movieWidth > 0 && movieHeight > 0 && properties != null) {
            int viewHeight = this.getHeight();
            int viewWidth = this.getWidth();
            if (viewHeight > 0 && viewWidth > 0 && properties.getMode2() == 3) {
                if (Double.valueOf(viewHeight) / Double.valueOf(viewWidth) <= Double.valueOf(movieHeight) / Double.valueOf(movieWidth)) {
                    // 以宽为基准
                    int h = (movieHeight * viewWidth) / movieWidth;
                    this.getDrawable().setBounds(0, 0, viewWidth, h);
                } else {
                    // 以高为基准
                    int w = (movieWidth * viewHeight) / movieHeight;
                    // Example: a 100x200 view with a 50x50 image gives w 200 and offset 50, so the
                    // drawable spans -50 to 150 across.
                    int offset = (w - viewWidth) / 2;
                    this.getDrawable().setBounds(0 - offset, 0, viewWidth + offset, viewHeight);
                }
            }
        }
    }

    private void drawMovie(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        // A zero duration counts as one second, so the modulo below never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }

        int w = this.getWidth();
        int h = this.getHeight();

        // Example: 2500 ms elapsed over a 1000 ms loop shows frame time 500.
        int relTime = (int) ((now - startTime) % duration);
        movie.setTime(relTime);

        if (scale < 0) {
            // Picks the axis that fills the view: a 300x100 view with a 100x100 movie scales by 3
            // from the width.
            if (h / (float) w < movieHeight / (float) movieWidth) {
                // 以宽为基准
                scale = w / (float) movieWidth;
            } else {
                // 以高为基准
                scale = h / (float) movieHeight;
                if (properties != null && properties.getMode2() == 3) {
                    // The offset is in movie units because the canvas is scaled first. A 100x300
                    // view with a 100x100 movie gives scale 3 and offsetX -33.3, which centres the
                    // 300-wide frame.
                    offsetX = -((movieWidth * scale - w) / 2) / scale;
                }
            }
        }
        int saveCount = canvas.save();
        canvas.scale(scale, scale);

        movie.draw(canvas, offsetX, 0);
        canvas.restoreToCount(saveCount);
        // Requests another draw at once, which keeps the animation running while a movie is set.
        this.invalidate();
    }

    public void setMovie(Movie moviePara) {
        movie = moviePara;
        scale = -1;
        offsetX = 0;
        startTime = 0;
        if (movie != null) {
            // Switches to a software layer before any frame is drawn; the size read here feeds the
            // scale and bounds math.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            movieWidth = movie.width();
            movieHeight = movie.height();
            this.invalidate();
        }
    }

    public void setProperties(BaseViewNode properties) {
        this.properties = (GifImageProperties) properties;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // beforeDraw and afterDraw bracket both drawing paths and get the same width and height;
        // without a listener neither is called.
        InputListener listener = properties == null ? null : properties.getInputHandler();
        int width = 0;
        int height = 0;
        if (listener != null) {
            width = this.getWidth();
            height = this.getHeight();
            listener.beforeDraw(canvas, width, height);
        }
        if (movie == null) {
            setDrawableBounds(canvas);
            super.onDraw(canvas);
        } else {
            drawMovie(canvas);
        }
        if (listener != null) {
            listener.afterDraw(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs setProperties first, since properties is used here without a null check. The
        // measurer may rewrite the specs, and a non-null size pair replaces the measured result
        // with the sizes packed in its specs.
        LayoutMeasurer<Object> measurer = properties.getMeasurer();
        Pair<Integer, Integer> specPair = measurer.getMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specPair.first, specPair.second);
        Pair<Integer, Integer> sizePair = measurer.getMeasuredSize(widthMeasureSpec, heightMeasureSpec);
        if (sizePair != null) {
            super.setMeasuredDimension(MeasureSpec.getSize(sizePair.first), MeasureSpec.getSize(sizePair.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (properties != null) {
            properties.notifyLevelChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Background colors go to the properties node instead of this view.
        properties.applyIntValue(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored and leaves the current image and stored size in place.
        if (null == bm) {
            return;
        }
        byte[] chunkData = bm.getNinePatchChunk();
        // A bitmap that carries a valid nine-patch chunk is shown as a stretchable
        // NinePatchDrawable.
        if (null != chunkData && NinePatch.isNinePatchChunk(chunkData)) {
            // 9图
            Drawable drawable = new NinePatchDrawable(bm, chunkData, null, null);
            super.setImageDrawable(drawable);
        } else {
            super.setImageBitmap(bm);
        }

        // Stores the bitmap size in the movie size fields so setDrawableBounds can also fit still
        // images.
        this.movieWidth = bm.getWidth();
        this.movieHeight = bm.getHeight();
    }
}
