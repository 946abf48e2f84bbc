/*
 * Static helpers for dynamic ad layouts: they resolve a named virtual view to its native Android
 * view, parse a bracketed four-value rectangle string into a LayoutRect, convert a value through
 * the context's ViewManager, and compute a width scale factor for express ads. getScaleFactor
 * relies on getExpressSize for the minimum width of each template type; the other helpers stand
 * alone. On missing or bad input they return null or a fallback value instead of throwing.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.LayoutRect;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class LayoutUtils {
    /**
     * Returns null when parent is null, viewId is empty, or no virtual view with that name exists
     * under parent; otherwise it returns the native Android view behind the matched virtual view.
     */
    public static View findViewByName(ViewBase parent, String viewId) {
        if (parent != null) {
            if (TextUtils.isEmpty(viewId)) {
                return null;
            } else {
                ViewBase targetView = parent.findViewBaseByName(viewId);
                return targetView == null ? null : targetView.getNativeView();
            }
        } else {
            return null;
        }
    }

    /**
     * Parses a string framed by a fixed opening and closing marker that holds exactly four
     * delimited values, read as x, y, width and height. Each value may end in one of two suffixes
     * or in neither, and that choice sets the unit. Returns null for null input, a wrong frame, a
     * count other than four, or any value that fails to parse.
     */
    public static LayoutRect parseRect(VafContext context, String rectStr) {
        if (rectStr == null) {
            return null;
        }
        // Trimming first lets surrounding whitespace pass the frame checks.
        String rectTrim = rectStr.trim();
        if (!rectTrim.startsWith(ByteXorDecoder.decode(new byte[]{}, 26)) || !rectTrim.endsWith(ByteStringDecoder.decode(new byte[]{}, 61))) {
            VVLog.e(ByteStringDecoder.decode(new byte[]{}, 128), ByteXorDecoder.decode(new byte[]{}, 75));
            return null;
        } else {
            // Drops the first and last characters, which are the frame markers, before splitting.
            String[] rectSplitTrim = rectTrim.substring(1, rectTrim.length() - 1).split(ByteStringDecoder.decode(new byte[]{}, 29));
            byte len = 4;
            // For any other count, the count is logged and the method falls through to return
            // null.
            if (rectSplitTrim.length == len) {
                float[] rectFloat = new float[rectSplitTrim.length];
                String sUnit = "";

                try {
                    int i;
                    for (i = 0; i < rectSplitTrim.length; ++i) {
                        if (rectSplitTrim[i].endsWith(ByteStringDecoder.decode(new byte[]{}, 18))) {
                            rectFloat[i] = Float.parseFloat(rectSplitTrim[i].substring(0, rectSplitTrim[i].length() - 2 + 1));
                            // The unit is taken from the first value only, so suffixes on later
                            // values never change it.
                            if (TextUtils.isEmpty(sUnit)) {
                                sUnit = ByteXorDecoder.decode(new byte[]{}, 56);
                            }
                        } else if (rectSplitTrim[i].endsWith(ByteStringDecoder.decode(new byte[]{}, 176))) {
                            rectFloat[i] = Float.parseFloat(rectSplitTrim[i].substring(0, rectSplitTrim[i].length() - 2 + 1));
                            if (TextUtils.isEmpty(sUnit)) {
                                sUnit = ByteXorDecoder.decode(new byte[]{}, 173);
                            }
                        } else {
                            rectFloat[i] = Float.parseFloat(rectSplitTrim[i]);
                            if (TextUtils.isEmpty(sUnit)) {
                                sUnit = ByteXorDecoder.decode(new byte[]{}, 34);
                            }
                        }
                    }

                    // The loop exits normally only once i reaches the length, so this holds
                    // whenever no parse threw.
                    if (i == rectSplitTrim.length) {
                        LayoutRect rect = new LayoutRect();
                        rect.setX(rectFloat[0]);
                        rect.setY(rectFloat[1]);
                        rect.setWidth(rectFloat[2]);
                        rect.setHeight(rectFloat[3]);
                        rect.setUnit(sUnit);
                        return rect;
                    }
                } catch (Exception e) {
                    return null;
                }
            } else {
                String sCount = ByteStringDecoder.decode(new byte[]{}, 214) + rectSplitTrim.length;
                VVLog.e(ByteStringDecoder.decode(new byte[]{}, 99), sCount);
            }

            return null;
        }
    }

    /**
     * Without a context or view manager, dpValue is simply truncated to int, so 12.7 becomes 12.
     * Otherwise ViewManager.rp2px does the conversion.
     */
    public static int dpToPx(VafContext context, double dpValue) {
        if (context == null) {
            return (int) dpValue;
        } else {
            ViewManager viewManager = context.getViewManager();
            return viewManager != null ? viewManager.rp2px(dpValue) : (int) dpValue;
        }
    }

    /**
     * Returns target width over screen width, both in dp. The target is the ad params' express
     * width, or 360 when that is -1. It is capped at the screen width, else raised to the template
     * minimum from getExpressSize. Example: a 400 dp screen with width -1 gives 360/400 = 0.9; a
     * requested 200 with type 1 is raised to 240, giving 0.6. Null arguments yield 1.0.
     */
    public static float getScaleFactor(AdParams adParams, Context context, int type) {
        if (adParams != null && context != null) {
            int screenWidth = DensityUtils.px2dip(context, DisplayUtils.getScreenWidth());
            // Guards the division below against a zero screen width.
            if (screenWidth == 0) {
                return 1.0F;
            } else {
                int[] screenSize = getExpressSize(type);

                int targetWidth;
                if (adParams.getNativeExpressWidth() == -1) {
                    targetWidth = 360;
                } else {
                    targetWidth = adParams.getNativeExpressWidth();
                }

                if (targetWidth > screenWidth) {
                    targetWidth = screenWidth;
                } else if (targetWidth < screenSize[0]) {
                    targetWidth = screenSize[0];
                }

                return (float) targetWidth / screenWidth;
            }
        } else {
            return 1.0F;
        }
    }

    /**
     * Returns a {width, height} pair, and getScaleFactor reads index 0 as the minimum width. Types
     * 1 to 7 map to fixed pairs; any other type keeps the default {240, 210}, which types 5 and 6
     * also use.
     */
    public static int[] getExpressSize(int type) {
        int[] size = new int[]{240, 210};
        switch (type) {
            case 1:
                size = new int[]{240, 173};
                break;
            case 2:
                size = new int[]{240, 125};
                break;
            case 3:
                size = new int[]{240, 100};
                break;
            case 4:
                size = new int[]{240, 100};
                break;
            case 5:
                size = new int[]{240, 210};
                break;
            case 6:
                size = new int[]{240, 210};
                break;
            case 7:
                size = new int[]{131, 292};
                break;
            default:
                break;
        }
        return size;
    }
}
