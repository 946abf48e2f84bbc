/*
 * Listens to one view's touches, records the finger's screen points, and on lift reports a slide
 * click to a SlideClickListener when the gesture qualifies. On down, the ad type and the hit
 * region gate the gesture, then the point list is cleared and the down point is added. On move,
 * addPoint keeps only points that are ahead of the start and inside the slide area. On lift, the
 * straight distance, the longest recorded move, the slide angle and a minimum interval between
 * clicks must all pass. setAdModel must be called before touches arrive, because without a config
 * no points are recorded; the area maths also reads vafContext and scale.
 */
package com.vivo.mobilead.unified.base.touch;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.ActiveButton;
import com.vivo.ad.model.AreaLayout;
import com.vivo.ad.model.ExtendedInteractionConfig;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.constant.ClickTrigger;
import com.vivo.mobilead.unified.base.dynamicimage.LayoutUtils;
import com.vivo.mobilead.unified.base.touch.view.TouchAreaView;
import com.vivo.mobilead.unified.base.view.click.SlideClickListener;
import com.vivo.mobilead.util.FloatUtils;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchTracker implements View.OnTouchListener {

    /**
     * Minimum, in raw screen pixels, for both the straight down-to-up distance and the longest
     * recorded move.
     */
    private double minSwipeDistance = 200;
    private InteractionConfig adModel;
    private View view;
    private ViewBase viewBase;
    private int clickType;
    /**
     * Cached longest distance from the first point; reset() clears it, and getMaxMove returns it
     * unchanged while it is nonzero.
     */
    private double maxMove;
    /**
     * Raw screen points of the current gesture. Index 0 is the down point only if it passed
     * addPoint's filters; otherwise it is the first accepted move.
     */
    private ArrayList<Pair<Float, Float>> points = new ArrayList<Pair<Float, Float>>();
    private SlideClickListener clickListener;
    /**
     * Raw down position, used for the straight distance on lift even when the down point itself
     * was filtered out of points.
     */
    private float downX = 0.0F;
    private float downY = 0.0F;
    private TouchAreaView touchArea;
    /**
     * Largest accepted slide angle in degrees, compared against getSlideAngle.
     */
    private float slideThreshold = 30;
    private float scale;
    private VafContext vafContext;
    private ActiveButton activeButton;
    private long interval;
    /**
     * Time in ms of the last reported slide; it stays zero until the first one.
     */
    private long lastClickTime;

    /**
     * Registers itself as the view's touch listener right away; with a null view nothing is
     * registered and addPoint records nothing.
     */
    public TouchTracker(ViewBase viewBase, View view) {
        this.viewBase = viewBase;
        this.view = view;
        if (view != null) view.setOnTouchListener(this);
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }


    public boolean isSwipeLongEnough(double swipeDistance) {
        return swipeDistance >= minSwipeDistance;
    }


    public void setMinSwipeDistance(double distance) {
        minSwipeDistance = distance;

    }

    /**
     * Any throwable from handleTouch is logged, and the event is still reported as consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return handleTouch(v, event);
        } catch (Throwable e) {
            LogUtil.log(ByteStringDecoder.decode(new byte[]{}, 154), ByteXorDecoder.decode(new byte[]{}, 2)+e.getMessage());
            return true;
        }
    }

    /**
     * Maps the ad type to a direction code for getSlideAngle. Types 2, 13, 16 and 20 give 1, and
     * types 1, 12, 15 and 19 give 3; any other type or a null config gives 0, which makes the
     * angle 0.
     */
    private int getDirectionCode(InteractionConfig adModel) {
        int code = 0;
        if (adModel != null) {
            switch (adModel.getType()) {
                case 2:
                case 13:
                case 16:
                case 20:
                    code = 1;
                    break;
                case 1:
                case 12:
                case 15:
                case 19:
                    code = 3;
                    break;
            }
        }
        return code;
    }

    /**
     * Multiplier applied to every dp-to-px converted size and margin of the slide area; it starts
     * at 0.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    // The ad's active button whose touches this tracker follows.
    public void setActiveButton(ActiveButton activeButton) {
        this.activeButton = activeButton;
    }

    // The least time (ms) between two clicks.
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    /**
     * Checked with InteractionConfig.isClickTypeAllowed before a slide is reported.
     */
    public void setClickType(int clickType) {
        this.clickType = clickType;
    }


    /**
     * 获取滑动角度
     */
    public double getSlideAngle(InteractionConfig adModel) {

        // Uses only the first and last points. atan2 of the absolute dy over the absolute dx gives
        // 0 to 90 degrees from horizontal, and the direction code then folds that value. Example
        // for code 3: from (0,100) up to (30,0) the base is atan2(100,30) ≈ 73.3°, so the result
        // is 90 − 73.3 ≈ 16.7°, inside the default 30° threshold.
        double angle = 0;
        int direction = getDirectionCode(adModel);
        if (!points.isEmpty() && direction != 0) {
            float x1 = points.get(0).first, y1 = points.get(0).second;
            float x2 = points.get(points.size() - 1).first, y2 = points.get(points.size() - 1).second;
            // Equal ends give a base of 0, which code 3 would turn into 90; returning here keeps a
            // still gesture at 0.
            if (x1 == x2 && y1 == y2) {
                return 0;
            }
            angle = Math.atan2(Math.abs(y2 - y1), Math.abs(x2 - x1)) / Math.PI * 180;

            switch (direction) {

                case 1:
                    if (x1 > x2)
                        angle = 180 - angle;
                    break;
                case 2:
                    if (x1 <= x2)
                        angle = 180 - angle;
                    break;
                case 3:
                    if (y1 < y2)
                        angle = 90 + angle;
                    else if (y1 >= y2)
                        angle = 90 - angle;
                    break;
                case 4:
                    if (y1 <= y2)
                        angle = 90 - angle;
                    else if (y1 > y2)
                        angle = 90 + angle;
                    break;

            }

        }
        return angle;
    }

    public View getView() {
        return view;
    }


    public void setClickListener(SlideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 判断滑动
     */
    public boolean isWithinThreshold(double threshold) {
        // The argument is the slide angle; it passes when the angle is not above slideThreshold.
        return threshold <= slideThreshold;

    }

    /**
     * Runs on every accepted down, so points and the cached maxMove describe only the current
     * gesture.
     */
    public void reset() {
        maxMove = 0;
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {

        if (view == null) {
            return;
        }

        if (point == null || point.first == null || point.second == null) {
            return;
        }

        InteractionConfig adModel = this.adModel;

        if (adModel == null) {
            return;
        }

        if (!points.isEmpty()) {
            // Compares with the first point, not the previous one, so the finger may wander as
            // long as it stays on the forward side of the start.
            Pair<Float, Float> last = points.get(0);

            if (last == null || last.first == null || last.second == null) {
                //起始点无效时不做方向过滤
            } else {

                if (adModel.isSlideUp()) {
                    // Screen y grows downward, so a larger y than the start means the point is
                    // below it.
                    if (point.second > last.second) {
                        //上滑类型, 当前点比起始点更靠下时不作为轨迹点保存
                        return;
                    }
                } else if (adModel.isSlideRight()) {
                    if (point.first < last.first) {
                        //右滑类型, 当前点比起始点更靠左时不作为轨迹点保存
                        return;
                    }
                }

            }
        }

        AreaLayout pictureSize = adModel.getPictureLayout();
        AreaLayout titaniumSize;
        if (adModel instanceof ExtendedInteractionConfig) {
            titaniumSize = ((ExtendedInteractionConfig) adModel).getExtendedSlideLayout();
        } else {
            titaniumSize = adModel.getSlideLayout();
        }

        // Both layouts must exist, although only the slide layout sets the bounds below.
        if (pictureSize == null || titaniumSize == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        float x = point.first;
        float y = point.second;
        // A height or width of -1 turns off the bounds check, and any position is accepted.
        if (!FloatUtils.isEqual(titaniumSize.getHeight(), -1f) && !FloatUtils.isEqual(titaniumSize.getWidth(), -1f)) {
            // The area height is the converted height times scale, capped at the view's own
            // height; for example, 300 px in a 250 px tall view becomes 250.
            int titaniumHeight = (int) (view.getHeight() > LayoutUtils.dpToPx(vafContext, titaniumSize.getHeight()) * scale ? LayoutUtils.dpToPx(vafContext, titaniumSize.getHeight()) * scale : view.getHeight());
            // Screen bounds: top is the view top plus the scaled top margin, bottom is top plus
            // the area height, left is the view left plus the scaled left margin, and right is
            // left plus the scaled width.
            if (y < location[1]
                    || y < location[1] + LayoutUtils.dpToPx(vafContext, titaniumSize.getTopMargin()) * scale
                    || y > location[1] + LayoutUtils.dpToPx(vafContext, titaniumSize.getTopMargin()) * scale + titaniumHeight
                    || x < location[0] + LayoutUtils.dpToPx(vafContext, titaniumSize.getLeftMargin()) * scale
                    || x > location[0] + LayoutUtils.dpToPx(vafContext, titaniumSize.getLeftMargin()) * scale + LayoutUtils.dpToPx(vafContext, titaniumSize.getWidth()) * scale) {
                return;
            }
        }

        points.add(point);
    }

    public int getPointCount() {
        return points.size();
    }

    /**
     * Largest straight distance from the first point to any later one; for up or right slides only
     * points ahead of the start count. Example, slide up with points (0,0), (0,-150), (10,-50):
     * the distances are 150 and about 51, so the result is 150, below the default 200. A result of
     * 0 is computed again on each call.
     */
    public double getMaxMove(InteractionConfig adModel) {
        if (maxMove != 0) {
            return maxMove;
        }
        if (adModel == null) {
            return maxMove;
        }
        if (!points.isEmpty()) {
            float x1 = points.get(0).first, y1 = points.get(0).second;
            for (int i = 1; i < points.size(); i++) {
                float x = points.get(i).first, y = points.get(i).second;
                double dis = 0;
                if (adModel.isSlideUp()) {
                    if (y < y1)
                        dis = Math.sqrt(Math.pow((x - x1), 2) + Math.pow((y - y1), 2));
                } else if (adModel.isSlideRight()) {
                    if (x > x1)
                        dis = Math.sqrt(Math.pow((x - x1), 2) + Math.pow((y - y1), 2));
                } else {
                    dis = Math.sqrt(Math.pow((x - x1), 2) + Math.pow((y - y1), 2));
                }
                if (dis > maxMove) {
                    maxMove = dis;
                }
            }
        }
        return maxMove;
    }

    public void setEnabled(boolean enable) {

    }

    public void setAdModel(InteractionConfig adModel) {
        this.adModel = adModel;
    }

    /**
     * Returning false on a down hands the event to the view's own handling instead of starting a
     * gesture here.
     */
    public boolean handleTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getRawX();
            downY = event.getRawY();

            if (adModel != null) {
                int videoType = adModel.getType();
                if (videoType == 3) {
                    return false;
                }

                if (videoType == 5) {
                    return false;
                }

                // A visible TouchAreaView decides the hit region; without one, checkClickArea
                // applies the slide-layout bounds through isInsideArea.
                if (adModel.useTouchAreaView()) {
                    TouchAreaView touchArea = this.touchArea;
                    if (touchArea != null && touchArea.isRealVisible()
                            && !touchArea.isInTouchArea(event.getRawX(), event.getRawY())) {
                        return false;
                    }
                } else if (adModel.checkClickArea()) {
                    if (!isInsideArea(event.getRawX(), event.getRawY())) {
                        return false;
                    }
                }
            }
            // Clearing happens only after the gates pass, so a refused down leaves the earlier
            // points in place.
            reset();
            addPoint(new Pair<Float, Float>(downX, downY));

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getRawX();
            float y = event.getRawY();

            addPoint(new Pair<Float, Float>(x, y));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getRawX();
            float y = event.getRawY();
            addPoint(new Pair<Float, Float>(x, y));

            // The straight distance from the raw down point to the lift point; both it and the
            // longest recorded move must reach minSwipeDistance.
            double distance = Math.sqrt(Math.pow(x - downX, 2) + Math.pow(y - downY, 2));
            if (distance >= minSwipeDistance) {

                // A positive distance needs at least two recorded points, so getMaxMove and
                // getSlideAngle have a start and an end. A zero distance passes the check above
                // only when minSwipeDistance is not positive.
                if (distance <= 0 || (distance > 0 && points.size() >= 2)) {
                    if (adModel != null && InteractionConfig.isClickTypeAllowed(clickType)) {
                        double maxDistance = getMaxMove(adModel);
                        if (!isSwipeLongEnough(maxDistance)) {
                            return true;
                        }

                        int direction = -1;
                        // Direction stays -1 for non-slide types; a slide type must pass the angle
                        // check, and a failing one ends the gesture without a click.
                        if (distance > 0 && adModel.isSlideType(adModel.getType())) {
                            adModel.isSlideUp();
                            if (isWithinThreshold(getSlideAngle(adModel))) {
                                direction = 1;
                            } else {
                                return true;
                            }
                        }

                        if (clickListener != null) {
                            // Clicks closer together than the button's interval (ms) count once.
                            long now = System.currentTimeMillis();
                            // With an interval of 1000, a slide at 5000 ms after one at 4400 ms is
                            // 600 ms apart and dropped; lastClickTime changes only on reported
                            // slides.
                            if (interval > 0 && now - lastClickTime < interval) {
                                return true;
                            }
                            lastClickTime = now;

                            // Reports the lift position in both raw screen and view-local
                            // coordinates, the longest move as the slide distance, and the
                            // viewBase click area as text, or an empty string when there is no
                            // viewBase.
                            AdClickInfo clickInfo = new AdClickInfo()
                                    .setDirection(direction).setSlideDistance(maxDistance)
                                    .setTrigger(ClickTrigger.SLIDE)
                                    .setRawX((int) event.getRawX())
                                    .setRawY((int) event.getRawY())
                                    .setX((int) event.getX())
                                    .setY((int) event.getY())
                                    .setInteractionConfig(adModel).setActionType(1).setClickArea(viewBase!=null?(viewBase.getClickArea()+""):"").setView(v);
                            clickListener.onSlideClick(v,clickInfo);

                        }

                    }
                }
            }
        }
        // Every other path, including unhandled actions such as cancel, consumes the event.
        return true;

    }

    public void setTouchArea(TouchAreaView touchArea) {
        this.touchArea = touchArea;
    }

    /**
     * Same bounds test as addPoint, but the picture layout is not required. A missing config or
     * slide layout rejects the point, and a -1 size accepts it.
     */
    public boolean isInsideArea(float x, float y) {

        if (adModel == null) {
            return false;
        }

        AreaLayout titaniumSize;
        if (adModel instanceof ExtendedInteractionConfig) {
            titaniumSize = ((ExtendedInteractionConfig) adModel).getExtendedSlideLayout();
        } else {
            titaniumSize = adModel.getSlideLayout();
        }

        if (titaniumSize == null) {
            return false;
        }
        View view = this.view;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (!FloatUtils.isEqual(titaniumSize.getHeight(), -1f) && !FloatUtils.isEqual(titaniumSize.getWidth(), -1f)) {
            int titaniumHeight = (int) (view.getHeight() > LayoutUtils.dpToPx(vafContext, titaniumSize.getHeight()) * scale ? LayoutUtils.dpToPx(vafContext, titaniumSize.getHeight()) * scale : view.getHeight());
            if (y < location[1]
                    || y < location[1] + LayoutUtils.dpToPx(vafContext, titaniumSize.getTopMargin()) * scale
                    || y > location[1] + LayoutUtils.dpToPx(vafContext, titaniumSize.getTopMargin()) * scale + titaniumHeight
                    || x < location[0] + LayoutUtils.dpToPx(vafContext, titaniumSize.getLeftMargin()) * scale
                    || x > location[0] + LayoutUtils.dpToPx(vafContext, titaniumSize.getLeftMargin()) * scale + LayoutUtils.dpToPx(vafContext, titaniumSize.getWidth()) * scale) {
                return false;
            }
        }

        return true;
    }


}
