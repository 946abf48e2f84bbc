/*
 * Holds a render node's attributes and applies them to an Android View. String property IDs go
 * first through dispatchAttribute, then the render config, then the helper. Each view setter does
 * nothing while no view exists. JSON data enters through applyJsonData, which updates bindings,
 * actions and animator value sources, then re-applies only the expression properties whose parsed
 * value changed before requesting one layout. The animation runner and section tracker are created
 * lazily, once their callback or data source is set and the node is enabled. Visibility is kept as
 * a level from 0 to 2 that is merged with the ancestors' levels to notify position listeners of
 * changes.
 */
package view.node;

import action.Action;
import action.AnimationRunner;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import attrs.AnimatorBinding;
import attrs.AttrSource;
import attrs.AttributeDispatcher;
import attrs.ExpressionBinding;
import attrs.ExpressionValue;
import attrs.ValueParser;

import binding.JsonBinding;
import binding.SectionTracker;

import com.qq.e.dl.l.render.EventDispatcher;

import app.task2.TaskHost;
import app.task2.ViewStateListener;

import input.InputHandler;
import input.InputListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import keys.ValueKey;

import layout.LayoutMeasurer;
import layout.ParentNode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewNode基类。
 * 负责从AttrSource解析属性并应用到对应View上。
 */
public abstract class BaseViewNode implements EventDispatcher {

    public ParentNode parent;
    public TaskHost context;
    public NodeHelper helper;
    public LayoutMeasurer<Object> measurer;
    /**
     * Attribute values replayed in bulk by applyAllExpressions, each through the full
     * applyAttribute chain.
     */
    public Map<String, ExpressionValue> expressionMap;
    public RenderViewGroup renderConfig;
    public InputHandler inputHandler;
    public Map<String, ExpressionBinding> exprSources;
    /**
     * Last parsed value per property ID taken from JSON data; an empty map means nothing has been
     * bound yet, so the next bind applies every expression.
     */
    public Map<String, ExpressionValue> resolvedValues;
    public Map<ValueKey, AnimatorBinding> animators;
    public StateHolder stateHolder;
    public SectionTracker sectionTracker;
    /**
     * Created at most once by startAnimation; a non-null runner makes later startAnimation calls
     * return early.
     */
    public AnimationRunner animationRunner;
    public StyleSet styleSet;
    public View view;
    public List<JsonBinding> bindings;
    public List<Action> actions;
    public NodeListener dataSource;
    public EventCallback callback;
    public List<PositionCallback> listeners;
    /**
     * Effective visibility level last reported to position listeners; notifyLevelChanged compares
     * against it and updates it after notifying.
     */
    public int currentLevel;
    public int mode;
    /**
     * The node's own visibility level, kept even while no view exists; see setVisibility for the
     * mapping.
     */
    public int visibility;
    /**
     * Set on the first rotation around X or Y so the camera distance is scaled only once per node.
     */
    public boolean cameraAdjusted;

    /**
     * 按属性ID将属性值应用到视图上。
     *
     * @param propId     属性ID
     * @param attr       属性值
     * @param parentMaxW 父容器最大宽度
     * @param parentMaxH 父容器最大高度
     * @return {@code true} 表示属性已被处理
     */
    public final boolean dispatchAttribute(String propId, AttrSource attr, int parentMaxW, int parentMaxH) {
        // Every listed ID returns true, even when the resolved value changes nothing. Only unknown
        // IDs return false, which lets applyAttribute fall through to the render config and then
        // the helper.
        switch (propId) {
            case "18":
                applyIntRange(attr.getDimension().resolve(parentMaxW, parentMaxH));
                return true;
            case "19":
                bindDataAction(attr);
                return true;
            case "20":
                applyArrayAttr(AttributeDispatcher.resolveIntArray(attr, parentMaxW, parentMaxH));
                return true;
            case "15":
                setVisibility(attr.getInt());
                return true;
            case "16":
                applyIntValue(AttributeDispatcher.resolveInt(attr));
                return true;
            case "37":
                applyTouchAction(attr);
                return true;
            case "17":
                setAlpha(attr.getFloat());
                return true;
            case "40":
                applyPivotX(attr.getDimension().resolve(parentMaxW, parentMaxH));
                return true;
            case "41":
                applyPivotY(attr.getDimension().resolve(parentMaxW, parentMaxH));
                return true;
            case "26":
                applyAnimatedValue(attr.getInt());
                return true;
            case "42":
                setRotation(attr.getFloat());
                return true;
            case "65":
                setRotationX(attr.getFloat());
                return true;
            case "66":
                setRotationY(attr.getFloat());
                return true;
            case "45":
                mode = attr.getInt();
                return true;
            case "47":
                loadImage(attr.toString());
                return true;
            case "48": {
                // A null pair is still reported as handled; either member may be null, and
                // setTranslation then leaves that axis alone.
                Pair pair = AttributeDispatcher.resolveTranslation(attr);
                if (pair != null) {
                    setTranslation((Float) pair.first, (Float) pair.second);
                }
                return true;
            }
            case "49": {
                Pair pair = AttributeDispatcher.resolveScale(attr);
                if (pair != null) {
                    setScale((Float) pair.first, (Float) pair.second);
                }
                return true;
            }
            case "viewTag":
                // The tag is the attribute's string form; without a view the ID is still consumed.
                View v = getView();
                if (v != null) {
                    v.setTag(attr.toString());
                }
                return true;
            case "67":
                applyPointsAttr(AttributeDispatcher.resolvePoints(attr, parentMaxW, parentMaxH));
                return true;
        }
        return false;
    }

    public void applyIntValue(int value) {
        // The input handler reports whether its stored value changed, so the view is invalidated
        // only on a real change; the range, array and flag variants below follow the same pattern.
        if (inputHandler.updateIntValue(value)) {
            invalidateView();
        }
    }

    public void applyIntRange(int range) {
        if (inputHandler.updateIntRange(range)) {
            invalidateView();
        }
    }

    public void applyArrayAttr(int[] array) {
        if (inputHandler.updateArray(array)) {
            invalidateView();
        }
    }

    public void applyFlagChange(int flags) {
        if (inputHandler.updateFlags(flags)) {
            invalidateView();
        }
    }

    public void applyPointsAttr(int[] points) {
        // Unlike the other update helpers, this goes through refreshView, which also makes the
        // view draw if it had opted out of drawing.
        if (inputHandler.updatePoints(points)) {
            refreshView();
        }
    }

    /**
     * 将存储的属性逐个应用到视图上。
     */
    public void applyAllExpressions() {
        // Entries are applied in the map's iteration order; a null or empty map does nothing.
        if (expressionMap != null && expressionMap.size() > 0) {
            for (Map.Entry<String, ExpressionValue> entry : expressionMap.entrySet()) {
                applyAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    public boolean isEnabled() {
        return stateHolder.isEnabled();
    }

    public boolean dispatchAttributes(String propId, AttrSource value) {
        // Dimension-based attributes resolve against the render config's maximum width and height.
        return dispatchAttribute(propId, value, renderConfig.getMaxWidth(), renderConfig.getMaxHeight());
    }

    public final boolean applyAttribute(String propId, AttrSource value) {
        // Short-circuit order: the node's own switch first, then the render config, then the
        // helper. Once one returns true the rest never see the ID; false means no handler accepted
        // it.
        return dispatchAttributes(propId, value) || renderConfig.dispatchAttribute(propId, value) || helper.handleAttribute(propId, value);
    }

    public void bindDataAction(AttrSource data) {
        // Resolution is asynchronous through the host's downloader, so the flags may update and
        // the view redraw after this method returns.
        AttributeDispatcher.resolveIntAsync(data, getContext().getDownloader(), new AttributeDispatcher.IntCallback() {
            @Override
            public void onValueChanged(int value) {
                if (inputHandler.updateFlags(value)) {
                    refreshView();
                }
            }
        });
    }

    public void applyJsonData(JSONObject data) {
        // A null or empty object, or one intercepted by the state holder, skips every step below,
        // so bindings, actions and expressions keep their previous state.
        if (data == null || data.length() <= 0 || stateHolder.intercept(data)) {
            return;
        }

        for (JsonBinding binding : bindings) {
            binding.update(data);
        }

        for (Action action : actions) {
            action.bindData(data);
        }

        applyJsonValues(data);

        boolean refreshRequired = false;
        if (exprSources != null && exprSources.size() != 0) {
            // resolvedValues为空表示是第一次绑定，此时不需要比对，全部应用
            // 不为空则和当前持有的数据进行比较，变化的数据才重新应用
            boolean allNeeded = resolvedValues.size() == 0;

            for (Map.Entry<String, ExpressionBinding> entry : exprSources.entrySet()) {
                Object value = allNeeded ? entry.getValue().getSource() : entry.getValue();
                // When evaluation yields null the property is skipped and its previously resolved
                // value stays in place.
                Object attrValue = ((AttrSource) value).evaluate(data);
                // 拿不到值则跳过
                if (attrValue != null) {
                    ExpressionValue newSource = ValueParser.parse(attrValue);
                    String propId = entry.getKey();

                    // 值发生变化时才重新应用属性
                    if (allNeeded || !newSource.equals(resolvedValues.get(propId))) {
                        resolvedValues.put(propId, newSource);
                        applyAttribute(propId, newSource);
                        refreshRequired = true;
                    }
                }
            }

            // 有值变化时才重新布局
            if (refreshRequired) {
                // Layout is requested once after all changed properties are applied, not once per
                // property.
                requestLayout();
            }
        }
    }

    private void applyJsonValues(JSONObject data) {
        if (animators == null || animators.size() <= 0) {
            return;
        }

        for (Map.Entry<ValueKey, AnimatorBinding> entry : animators.entrySet()) {
            AnimatorBinding binding = entry.getValue();
            if (binding == null) {
                continue;
            }

            // Bindings that are null or whose value source evaluates to null are skipped without
            // touching their current values.
            Object value = binding.getValueSource().evaluate(data);
            if (value == null) {
                continue;
            }

            try {
                // The evaluated value's string form must parse as a JSON array; parse or setter
                // failures are swallowed so one bad binding does not stop the rest.
                binding.setValues(new JSONArray(value.toString()));
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    public EventCallback getCallback() {
        return callback;
    }

    /**
     * 设置事件回调器
     *
     * @param callback 事件回调器
     */
    public void setCallback(EventCallback callback) {
        this.callback = callback;

        // Setting the callback also tries to start animations; the guards in startAnimation decide
        // whether anything happens.
        startAnimation();
    }

    public final void startAnimation() {
        // 已禁用、无回调或已创建时不添加动画
        if (!isEnabled() || callback == null || animationRunner != null) {
            return;
        }

        if (actions != null && actions.size() > 0) {
            // The runner is created even when the parent is disabled but is only started when it
            // is enabled; because the field is now set, later startAnimation calls return before
            // reaching start.
            animationRunner = new AnimationRunner(this, callback);
            if (parent.isEnabled()) {
                animationRunner.start(actions);
            }
        }
    }

    /**
     * Events are ignored by default; subclasses may override to react.
     */
    @Override
    public void dispatchEvent(String type, JSONObject properties) {
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }

    /**
     * 设置数据变更监听器
     *
     * @param dataSourceListener 数据源监听器
     */
    public void setDataSource(NodeListener dataSourceListener) {
        // Assigning the data source also tries to build the section tracker, which needs both an
        // enabled node and a non-null source.
        this.dataSource = dataSourceListener;
        // 需要初始化section
        initSectionTracker();
    }

    /**
     * 初始化section跟踪器
     */
    public void initSectionTracker() {
        if (!isEnabled() || dataSource == null) {
            return;
        }

        // 已初始化或无Section可处理
        if (sectionTracker != null || bindings.size() <= 0) {
            // The tracker is built once, and only when there are bindings for it to track.
            return;
        }

        sectionTracker = new SectionTracker(this, dataSource);
        sectionTracker.track(bindings);
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        View view = getView();

        // A view flagged as not drawing would skip drawing entirely, so the flag is cleared before
        // invalidating.
        if (view != null && view.willNotDraw()) {
            view.setWillNotDraw(false);
        }

        invalidateView();
    }

    public View getView() {
        return view;
    }

    /**
     * 获取父节点
     *
     * @return 父节点
     */
    public final ParentNode getParent() {
        return parent;
    }

    public RenderViewGroup getRenderConfig() {
        return renderConfig;
    }

    public NodeHelper getHelper() {
        return helper;
    }

    public final int getVisibility() {
        return visibility;
    }

    /**
     * 设置可见性等级：0 可见，1 不可见，2 隐藏且不占位。
     *
     * @param value 可见性等级
     */
    public void setVisibility(int value) {
        visibility = value;
        View view = getView();

        if (view != null) {
            // Level 1 maps to INVISIBLE and 2 to GONE; every other value, 0 included, makes the
            // view VISIBLE.
            switch (visibility) {
                case 1:
                    view.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    view.setVisibility(View.GONE);
                    break;
                default:
                    view.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public LayoutMeasurer<Object> getMeasurer() {
        return measurer;
    }

    public int getMeasuredWidth() {
        return measurer.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return measurer.getMeasuredHeight();
    }

    public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Final entry point that always delegates to the overridable onMeasure; layout and draw
        // follow the same pattern.
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 测量逻辑实际实现
     *
     * @param widthMeasureSpec  宽度约束
     * @param heightMeasureSpec 高度约束
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void layout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    /**
     * 布局逻辑实际实现
     *
     * @param changed view是否改变
     * @param left    左侧坐标
     * @param top     顶部坐标
     * @param right   右边坐标
     * @param bottom  底部坐标
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The measurer is laid out only when the bounds changed; unchanged calls do nothing.
        if (changed) {
            measurer.layout(left, top, right, bottom);
        }
    }

    public void requestLayout() {
        measurer.requestLayout();
    }

    public void addListener(PositionCallback callback) {
        // Null callbacks are ignored; the list is created on first use and duplicates are kept, so
        // a callback added twice is notified twice.
        if (callback == null) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(callback);
    }

    /**
     * 结合View可见性和所有父节点的可见性等级，计算当前节点的有效等级（0 可见，1 不可见，2 隐藏）。
     *
     * @param currentVisibility View的可见性
     * @return 有效可见性等级
     */
    public final int computeLevel(int currentVisibility) {
        // A gone view or an own level of 2 short-circuits to 2, since no ancestor can raise the
        // level further.
        if (currentVisibility == View.GONE || visibility == 2) {
            return 2;
        }

        int result = visibility;
        // An invisible view raises the level to 1 even when the node's own level is 0.
        if (currentVisibility == View.INVISIBLE) {
            result = 1;
        }

        BaseViewNode parent = this;

        // Walks up the parent chain keeping the highest level seen and stops early at 2. Example:
        // own 0, view INVISIBLE gives 1; a parent at 0 keeps 1; a grandparent at 2 returns 2.
        while ((parent = parent.getParent()) != null) {
            int visibility = parent.getVisibility();
            if (visibility > result) {
                result = visibility;
            }

            if (result == 2) {
                return result;
            }
        }

        return result;
    }

    public final void notifyLevelChanged(View changedView, int currentVisibility) {
        // With no listeners the level is not computed and currentLevel is left unchanged.
        if (listeners == null || listeners.size() <= 0) {
            return;
        }

        int newLevel = computeLevel(currentVisibility);
        if (newLevel == currentLevel) {
            return;
        }

        for (PositionCallback callback : listeners) {
            // Listeners receive the old and new levels; currentLevel is updated only after every
            // listener has run.
            callback.onLevelChanged(this, currentLevel, newLevel);
        }

        currentLevel = newLevel;
    }

    public final boolean isVisible() {
        // Checks only the node's own level, ignoring the view's state and any ancestor's level.
        return visibility == 0;
    }

    public Rect getVisibleRect() {
        View view = getView();

        // View不存在或不可见
        if (view == null || !view.isShown()) {
            // Returns null when there is no view, when it or an ancestor view is not shown, or
            // when no part of it is visible.
            return null;
        }

        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return null;
        }

        // 将窗口内坐标换算为屏幕坐标
        int[] positionOnScreen = new int[2];
        view.getLocationOnScreen(positionOnScreen);

        int[] positionInWindow = new int[2];
        view.getLocationInWindow(positionInWindow);

        // Example: the window sits at screen (0, 100) and the view is at (10, 20) in the window,
        // so on screen it is at (10, 120). dx is 0 and dy is 100, so the rect moves down by 100.
        int dx = positionOnScreen[0] - positionInWindow[0];
        if (dx != 0) {
            rect.right += dx;
            rect.left += dx;
        }

        int dy = positionOnScreen[1] - positionInWindow[1];
        if (dy != 0) {
            rect.bottom += dy;
            rect.top += dy;
        }

        return rect;
    }

    public List<JsonBinding> getBindings() {
        return bindings;
    }

    public StyleSet getStyleSet() {
        return styleSet;
    }

    public final void setRotation(float rotation) {
        View view = getView();
        if (view == null) {
            return;
        }

        view.setRotation(rotation);
    }

    public final void setRotationX(float rotationX) {
        View view = getView();
        if (view == null) {
            return;
        }

        ensureCameraDistance();

        view.setRotationX(rotationX);
    }

    public final void setRotationY(float rotationY) {
        View view = getView();
        if (view == null) {
            return;
        }

        ensureCameraDistance();

        view.setRotationY(rotationY);
    }

    private void ensureCameraDistance() {
        if (cameraAdjusted) {
            return;
        }

        View view = this.view;
        if (view == null) {
            return;
        }

        // The flag is set before scaling, so the distance is enlarged only once even if rotations
        // repeat.
        cameraAdjusted = true;

        float cDistance = view.getCameraDistance();
        if (cDistance <= 0) {
            // A non-positive distance is replaced with 1920 before scaling; for example 1920 times
            // 2.56576 gives 4926.2592.
            cDistance = 1920f;
        }
        cDistance = cDistance * 2.56576f;

        view.setCameraDistance(cDistance);
    }

    public final void setTranslation(Float x, Float y) {
        View view = getView();
        if (view == null) {
            return;
        }

        // Each axis is optional; a null value leaves that axis of the view unchanged, and the same
        // holds for setScale.
        if (x != null) {
            view.setTranslationX(x);
        }

        if (y != null) {
            view.setTranslationY(y);
        }
    }

    public final void setAlpha(float alpha) {
        View view = getView();
        if (view == null) {
            return;
        }

        view.setAlpha(alpha);
    }

    public final void setScale(Float x, Float y) {
        View view = getView();
        if (view == null) {
            return;
        }

        if (x != null) {
            view.setScaleX(x);
        }

        if (y != null) {
            view.setScaleY(y);
        }
    }

    private void applyPivotX(int pivotX) {
        View view = getView();
        if (view == null) {
            return;
        }

        view.setPivotX(pivotX);
    }

    private void applyPivotY(int pivotY) {
        View view = getView();
        if (view == null) {
            return;
        }

        view.setPivotY(pivotY);
    }

    /**
     * 执行view重绘
     */
    private void invalidateView() {
        View view = getView();
        if (view == null) {
            return;
        }

        view.invalidate();
    }

    public final void draw(Canvas canvas) {
        onDraw(canvas);
    }

    private void applyTouchAction(AttrSource binding) {
        // Values arrive asynchronously as an object array; the view is refreshed only when the
        // input handler reports a change.
        AttributeDispatcher.resolveArrayAsync(binding, getContext().getDownloader(), new AttributeDispatcher.ArrayCallback() {
            @Override
            public void onValuesChanged(Object[] values) {
                if (inputHandler.updateValues(values)) {
                    refreshView();
                }
            }
        });
    }

    /**
     * Empty by default, so a plain node draws nothing; subclasses override it to paint.
     */
    public void onDraw(Canvas canvas) {

    }

    public InputListener getInputHandler() {
        return inputHandler;
    }

    public void setInputListener(InputListener listener) {
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if (listener == null) {
            return;
        }

        inputHandler.setListener(listener);
    }

    public final TaskHost getContext() {
        return context;
    }

    private void applyAnimatedValue(int state) {
        View view = getView();
        if (view == null) {
            return;
        }

        // The state is forwarded to the host's view state listener; with no view or no listener
        // nothing happens.
        ViewStateListener listener = context.getListener();
        if (listener == null) {
            return;
        }

        listener.onViewState(view, state);
    }

    public int getMode() {
        return mode;
    }

    public void loadImage(String source) {

        // Null or empty sources are ignored; otherwise the string is parsed into an attribute
        // value and resolved asynchronously to an int for the input handler.
        if (TextUtils.isEmpty(source)) {
            return;
        }

        AttributeDispatcher.resolveIntAsync(ValueParser.parse(source), context.getDownloader(), new AttributeDispatcher.IntCallback() {
            @Override
            public void onValueChanged(int value) {
                if (inputHandler.updateIntValue(value)) {
                    refreshView();
                }
            }
        });
    }

    public interface StateMarker {

    }

    /**
     * Node数据更新监听器
     */
    public interface NodeListener extends NodeBaseListener {

    }

    /**
     * Callbacks registered through addListener and invoked by notifyLevelChanged whenever the
     * node's effective visibility level changes.
     */
    public interface PositionCallback {

        /**
         * 可见性等级变更时回调
         *
         * @param source   触发回调的ViewNode
         * @param oldLevel 旧的可见性等级
         * @param newLevel 新的可见性等级
         */
        void onLevelChanged(BaseViewNode source, int oldLevel, int newLevel);
    }

    /**
     * 事件回调器
     */
    public interface EventCallback {

        /**
         * 框架事件
         *
         * @param source 事件来源节点
         * @param action 事件
         */
        void onAction(BaseViewNode source, Action action);
    }
}
