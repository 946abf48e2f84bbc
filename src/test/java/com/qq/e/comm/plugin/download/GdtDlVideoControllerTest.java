/*
 * Checks that GdtDlVideoController keeps attributes set before its player exists and applies them
 * when "initVideo" creates the player. The node's host, input handler, value map and
 * ElementViewHelper are wired by hand. "muted" is set to 1 while there is no player. After
 * initVideo, the new player must be muted and uninitialized, and its view must come first of the
 * helper's two children.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.AdPolicy;
import app.task2.TaskHost;
import attrs.ExpressionValue;
import input.InputHandler;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import video.ConfigItem;

@RunWith(RobolectricTestRunner.class)
public class GdtDlVideoControllerTest {

    @Test
    public void valuesSetBeforeThePlayerExistsAreAppliedWhenTheVideoStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // A host for a reward video ad, with every other collaborator null; nothing here reaches
        // them.
        TaskHost host = new TaskHost(app, null, null, null, AdPolicy.REWARDVIDEOAD, null, null);
        GdtDlVideoController node = new GdtDlVideoController();
        node.context = host;
        node.inputHandler = new InputHandler();
        node.resolvedValues = new HashMap<>();
        GdtDlVideoController.ElementViewHelper view = new GdtDlVideoController.ElementViewHelper(node, app, host);
        node.view = view;

        // The attribute is accepted, and dispatchAttributes returns true, even though no player
        // exists yet.
        assertTrue(node.dispatchAttributes("muted", new ExpressionValue(1)));
        assertNull(view.getPlayer());

        // The payload is empty JSON, so the muting checked below can only come from the earlier
        // attribute.
        node.dispatchEvent("initVideo", new JSONObject());

        assertTrue(view.getPlayer().isMuted());
        // Creating the player leaves it UNINITIALIZED; no video is loaded or started.
        assertEquals(ConfigItem.UNINITIALIZED, view.getPlayer().getVideoState());
        // The player's picture, then the cover over it.
        assertEquals(2, view.getChildCount());
        assertEquals(view.getPlayer().getView(), view.getChildAt(0));
    }
}
