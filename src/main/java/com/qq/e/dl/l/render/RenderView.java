/*
 * Render host view exposing its task host and root view.
 */
package com.qq.e.dl.l.render;

import android.view.View;

import app.task2.TaskHost;

public interface RenderView extends EventDispatcher {

    TaskHost getRenderContext();

    View getRootView();
}
