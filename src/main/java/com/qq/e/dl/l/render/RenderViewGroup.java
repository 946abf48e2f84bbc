/*
 * A ViewGroup that hosts a node renderer. It either places the renderer's own view as root or, for
 * a viewless parent node, draws, measures and lays out the renderer itself. Binding a renderer
 * resets the component registry and ties the root view's attach state to starting and stopping the
 * task host's controller and scheduler. Events reach applyConfig through onAction or
 * ForwardingListener; applyConfig selects components, pushes config into the renderer and applies
 * data to the node. setAdapter needs a bound renderer.
 */
package com.qq.e.dl.l.render;

import view.node.BaseViewNode;
import node.EventDelegate;
import node.TextResources;

import keys.ValueKey;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobad.R;

import action.Action;
import event.RenderAdapter;

import component.Component;
import component.EventListener;
import component.Registry;

import layout.ParentNode;

import app.task2.TaskController;
import app.task2.TaskHost;

import org.json.JSONObject;

public class RenderViewGroup extends ViewGroup implements RenderView, BaseViewNode.EventCallback {
    private final TaskHost renderContext;
    private final Registry registry;
    private RenderAdapter adapter;
    private ForwardingListener listenerAdapter;
    protected BaseViewNode renderer;
    private String tagName;
    /**
     * Cleared on the first attach and never set again, so only that first attach, across all
     * binds, selects the ATTACHED component. Later attaches resume the registry instead.
     */
    private boolean pendingAttach = true;
    private View rootView;

    public RenderViewGroup(final TaskHost context) {
        super(context.getContext());
        // ViewGroups skip onDraw by default; this makes onDraw run so the renderer can draw.
        setWillNotDraw(false);
        this.renderContext = context;
        this.registry = new Registry();
    }

    public void bindRenderer(final BaseViewNode renderer) {
        if (null == renderer) {
            return;
        }
        this.renderer = renderer;
        // Clears components left by any previous renderer before the new one is wired up.
        this.registry.reset();
        final View rootView = renderer.getView();
        if (null != rootView) {
            final TextResources layoutParams = new TextResources(renderer.getStyleSet());
            String background = "";
            // The host's name is used as a color string for an overlay; an empty name means no
            // wrapper. Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            if (null != renderContext) {
                background = renderContext.getName();
            }
            if (!TextUtils.isEmpty(background)) {
                // Wrap the root view and lay a full-size colored view over it once the frame is posted.
                final View bgView = new View(rootView.getContext());
                bgView.setBackgroundColor(Color.parseColor(background));
                bgView.setTag(R.string.abc_activitychooserview_choose_application, "gdtdmmt");
                final FrameLayout frameLayout = new FrameLayout(rootView.getContext());
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.addView(rootView);
                // The overlay is added later, through the frame's message queue, not during bind.
                // Being added after the root view, it draws above it at full size. The index check
                // keeps a second run from adding it twice.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == bgView || null == frameLayout) {
                            return;
                        }
                        if (frameLayout.indexOfChild(bgView) >= 0) {
                            return;
                        }
                        bgView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        frameLayout.addView(bgView);
                    }
                });
                this.rootView = frameLayout;
            } else {
                rootView.setLayoutParams(layoutParams);
                this.rootView = rootView;
            }
            // The listener goes on the outermost root, which is the wrapper frame when one exists.
            // Attach and detach of the whole hosted tree then start or stop the controller and
            // scheduler and resume or pause the registry.
            this.rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    TaskController controller = renderContext.getController();
                    if (null != controller) {
                        controller.start();
                    }
                    TaskController scheduler = renderContext.getScheduler();
                    if (null != scheduler) {
                        scheduler.start();
                    }
                    if (pendingAttach) {
                        pendingAttach = false;
                        selectComponent(ValueKey.ATTACHED);
                    } else {
                        registry.resume();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    TaskController controller = renderContext.getController();
                    if (null != controller) {
                        controller.stop();
                    }
                    TaskController scheduler = renderContext.getScheduler();
                    if (null != scheduler) {
                        scheduler.stop();
                    }
                    registry.pause();
                }
            });
        } else {
            // A viewless parent node is drawn by this group itself through onDraw, onLayout and
            // onMeasure. A viewless node of any other kind leaves rootView as it was.
            if (renderer instanceof ParentNode) {
                this.rootView = this;
            }
        }
    }

    /**
     * Three independent steps, in order: select the component by id, push config into the root
     * renderer, then apply data to the node that raised the event. Empty or null parts are
     * skipped; for example, an empty componentId with config {a:1} and null data only sends the
     * config.
     */
    public void applyConfig(final BaseViewNode node, final String componentId,
                            final JSONObject config, final JSONObject data) {
        if (!TextUtils.isEmpty(componentId)) {
            selectComponent(componentId);
        }
        if (null != config && config.length() > 0) {
            sendEvent(config);
        }
        if (null != data && data.length() > 0) {
            node.applyJsonData(data);
        }
    }

    public Registry getRegistry() {
        return registry;
    }

    public void sendEvent(final JSONObject data) {
        if (null != renderer) {
            renderer.applyJsonData(data);
        }
    }

    public Component findComponent(final String componentId) {
        return registry.findComponent(componentId);
    }

    @Override
    public TaskHost getRenderContext() {
        return renderContext;
    }

    /**
     * Ignored until a renderer is bound.
     */
    public void dispatchEvent(String eventId, JSONObject data) {
        if (null == renderer) {
            return;
        }
        renderer.dispatchEvent(eventId, data);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Without an adapter the whole action is dropped, including applyConfig. With one, the adapter
     * sees the action before its component, config and data are applied.
     */
    @Override
    public void onAction(BaseViewNode container, Action action) {
        final RenderAdapter adapter = this.adapter;
        if (null == adapter) {
            return;
        }
        adapter.onEvent(container, action);
        applyConfig(container, action.componentId, action.config, action.data);
    }

    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }

    public void registerListener(final String id, final EventListener listener) {
        final Component component = findComponent(id);
        if (null == component) {
            return;
        }
        component.setListener(listener);
    }

    public BaseViewNode getRenderer() {
        return renderer;
    }

    /**
     * Does nothing, and stores no delegate, if no renderer is bound. The forwarder is created and
     * set as data source only once; later calls just swap its delegate, so a renderer bound
     * afterwards is not given it.
     */
    public void setEventListener(final EventDelegate delegate) {
        if (null == renderer) {
            return;
        }
        if (null == listenerAdapter) {
            listenerAdapter = new ForwardingListener(this);
            renderer.setDataSource(listenerAdapter);
        }
        listenerAdapter.setDelegate(delegate);
    }

    /**
     * The renderer callback is registered only when the first non-null adapter is set, and
     * renderer must already be bound. Setting null later keeps the callback, but onAction then
     * ignores actions.
     */
    public void setAdapter(final RenderAdapter adapter) {
        if (null != adapter && null == this.adapter) {
            renderer.setCallback(this);
        }
        this.adapter = adapter;
    }

    /**
     * Never returns null; an unset tag name reads as empty.
     */
    public String getTagName() {
        return null == tagName ? "" : tagName;
    }

    /**
     * Finds the component by id and clears its listener; unknown ids are ignored.
     */
    public void selectComponent(final String id) {
        registerListener(id, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != renderer) {
            renderer.draw(canvas);
        }
    }

    /**
     * Children are placed by the renderer, not by this group; without a renderer nothing is laid
     * out.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null != renderer) {
            renderer.layout(changed, l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets default dimensions. With a renderer they are replaced by its
        // measured size; otherwise the defaults stand.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != renderer) {
            renderer.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(renderer.getMeasuredWidth(), renderer.getMeasuredHeight());
        }
    }
}
