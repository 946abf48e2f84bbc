/*
 * Checks RenderViewGroup with a rendered node tree: measuring by the root's style, starting and
 * stopping the host's two schedulers on attach and detach, applying bound JSON to attributes, and
 * drawing. setUp builds a started activity and a TaskHost whose controller and scheduler are
 * Recorders. It also builds a FrameContainerImpl root wired to a FrameContainer view with an empty
 * style, state, measurer and maps. calls logs scheduler and draw events in order. Native graphics
 * mode lets drawn pixels be read back.
 */
package com.qq.e.dl.l.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AdPolicy;
import app.task2.TaskController;
import app.task2.TaskHost;
import app.task2.TaskScheduler;
import attrs.ExpressionBinding;
import binding.JsonBinding;
import com.qq.e.dl.l.m.container.FrameContainer;
import com.qq.e.dl.l.m.container.FrameContainerImpl;
import component.Component;
import component.EventListener;
import input.InputHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import keys.ValueKey;
import layout.LayoutMeasurer;
import node.ViewEvent;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import result.TaskResult;
import view.node.BaseViewNode;
import view.node.NodeHelper;
import view.node.StateHolder;
import view.node.StyleSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderViewGroupTest {
    /**
     * Ordered log of start, stop and draw events; JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;
    private TaskHost host;
    private FrameContainerImpl root;
    private FrameContainer container;

    /**
     * A scheduler that logs only start and stop under its name; its other methods do nothing.
     */
    private class Recorder implements TaskScheduler {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override public void schedule(TaskResult result) {}
        @Override public void cancel() {}
        @Override public void unschedule(TaskResult result) {}
        @Override public void handleEvent(BaseViewNode node, JsonBinding context, ViewEvent event) {}
        @Override public void start() { calls.add(name + " start"); }
        @Override public void stop() { calls.add(name + " stop"); }
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // The attach test expects these two recorders to start and stop in this order: controller
        // first, then scheduler.
        host = new TaskHost(activity, new Recorder("controller"), new Recorder("scheduler"), null,
                AdPolicy.NATIVEEXPRESSAD, null, null);
        // onDraw logs instead of drawing, so the draw test can see that the renderer was reached.
        root = new FrameContainerImpl() {
            @Override
            public void onDraw(Canvas canvas) {
                calls.add("renderer draw");
            }
        };
        container = new FrameContainer(activity);
        // View and node point at each other: setRenderer gives the view its node, and root.view
        // gives the node its view.
        container.setRenderer(root);
        root.context = host;
        root.view = container;
        root.styleSet = new StyleSet();
        // The fully qualified name tells this view.node class apart from the RenderViewGroup under
        // test; it is built from the root's own StyleSet.
        root.renderConfig = new view.node.RenderViewGroup(root.styleSet);
        root.helper = new NodeHelper();
        root.stateHolder = new StateHolder();
        root.inputHandler = new InputHandler();
        root.measurer = new LayoutMeasurer<>();
        // The measurer needs its node set back to the root before it can measure.
        root.measurer.node = root;
        root.bindings = new ArrayList<>();
        root.actions = new ArrayList<>();
        // Every collection starts empty; the binding test adds its expressions to exprSources.
        root.exprSources = new HashMap<>();
        root.resolvedValues = new HashMap<>();
    }

    @After
    public void tearDown() {
        // Runs the activity through pause, stop and destroy after each test.
        controller.pause().stop().destroy();
    }

    @Test
    public void nodeTreeIsMeasuredAndLaidOutByItsStyle() {
        View child = new View(activity);
        container.addView(child, new FrameLayout.LayoutParams(100, 40));
        root.styleSet.width = ViewGroup.LayoutParams.MATCH_PARENT;
        root.styleSet.maxWidth = 250;
        root.styleSet.minHeight = 60;
        RenderViewGroup group = new RenderViewGroup(host);
        group.bindRenderer(root);

        group.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        // The layout bounds match the expected measured size of 250×60.
        group.layout(0, 0, 250, 60);

        // Width: MATCH_PARENT capped by the maximum; height: the child's 40 raised to the minimum.
        assertEquals(250, group.getMeasuredWidth());
        assertEquals(60, group.getMeasuredHeight());
        // The child keeps its own 100×40 params and is not stretched to the group's size.
        assertEquals(100, child.getWidth());
        assertEquals(40, child.getHeight());
    }

    @Test
    public void attachingTheRootViewStartsTheHostAndSelectsTheAttachedComponent() {
        RenderViewGroup group = new RenderViewGroup(host);
        // A component keyed ATTACHED, given a listener, so the test can see what attaching does to
        // it.
        Component attached = new Component(ValueKey.ATTACHED);
        attached.setListener(new EventListener() {});
        group.bindRenderer(root);
        group.getRegistry().register(attached);

        activity.setContentView(group.getRootView());
        // Once the root view is attached, the component's listener is null.
        assertNull(attached.getListener());
        ((ViewGroup) container.getParent()).removeView(container);

        // Attaching starts the controller and then the scheduler; removing the container from its
        // parent stops them, again in that order.
        assertEquals("[controller start, scheduler start, controller stop, scheduler stop]", calls.toString());
    }

    @Test
    public void boundDataIsAppliedThroughTheNodesAttributes() throws Exception {
        // Each expression reads a path in the event's JSON; the assertions show that the one under
        // "17" sets alpha and the one under "15" sets visibility.
        root.exprSources.put("17", new ExpressionBinding("${ad.alpha}"));
        root.exprSources.put("15", new ExpressionBinding("${hidden}"));
        RenderViewGroup group = new RenderViewGroup(host);
        group.bindRenderer(root);

        // ${ad.alpha} resolves through the nested object to 0.5, and hidden = 2 leaves the
        // container GONE.
        group.sendEvent(new JSONObject("{\"ad\":{\"alpha\":0.5},\"hidden\":2}"));
        assertEquals(0.5f, container.getAlpha(), 0f);
        assertEquals(View.GONE, container.getVisibility());

        // A disabled node keeps what it shows.
        root.stateHolder.setEnabled(false);
        // Only alpha is checked again: it stays at 0.5 and does not become 1.
        group.sendEvent(new JSONObject("{\"ad\":{\"alpha\":1},\"hidden\":0}"));
        assertEquals(0.5f, container.getAlpha(), 0f);
    }

    @Test
    public void backgroundColourIsDrawnByTheNodesInputHandler() {
        // Exact 20×20 measure and layout give the background bounds to fill; the bitmap holds real
        // pixels only under native graphics mode.
        container.setBackgroundColor(Color.RED);
        container.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
        container.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

        container.draw(new Canvas(bitmap));

        // The centre pixel reads solid red, so the background reached the canvas when the
        // container drew.
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
    }

    // Drawn inside a layout like any other view, the group draws through its renderer.
    @Test
    public void aGroupDrawnByItsParentDrawsItsRenderer() {
        // The root's style gives the group full width and a minimum height of 10, matching its
        // 10×10 slot in the parent.
        root.styleSet.width = ViewGroup.LayoutParams.MATCH_PARENT;
        root.styleSet.minHeight = 10;
        RenderViewGroup group = new RenderViewGroup(host);
        group.bindRenderer(root);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(group, new FrameLayout.LayoutParams(10, 10));
        parent.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        parent.layout(0, 0, 10, 10);

        parent.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // Exactly one draw entry and no scheduler entries: the group was never attached to a
        // window, so neither scheduler started.
        assertEquals("[renderer draw]", calls.toString());
    }
}
