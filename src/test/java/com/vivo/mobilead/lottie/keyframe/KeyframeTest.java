/*
 * Checks how Keyframe turns frame numbers into progress over its composition, and what its end
 * becomes when there is no end frame or no composition.
 */
package com.vivo.mobilead.lottie.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.lottie.LottieComposition;

import org.junit.Test;

public class KeyframeTest {

    @Test
    public void progressIsTheFramesShareOfTheComposition() {
        // The composition runs from frame 10 to frame 110, 100 frames in all. Start 35 gives (35 −
        // 10) / 100 = 0.25, and end 85 gives (85 − 10) / 100 = 0.75.
        Keyframe<Float> keyframe = new Keyframe<>(new LottieComposition(10f, 110f), 0f, 1f, null, 35f, 85f);

        assertEquals(0.25f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-6f);
        // The range includes its start progress and excludes its end.
        assertTrue(keyframe.isInRange(0.25f));
        assertFalse(keyframe.isInRange(0.75f));
        assertEquals(1f, keyframe.getEndValueFloat(), 0f);
    }

    @Test
    public void withoutAnEndFrameOrACompositionItRunsToTheEnd() {
        // With a null end frame, the end progress is 1.
        Keyframe<Float> open = new Keyframe<>(new LottieComposition(0f, 100f), 0f, 1f, null, 50f, null);
        assertEquals(1f, open.getEndProgress(), 0f);

        // A keyframe made from a single value spans progress 0 to 1, with that value as its end.
        Keyframe<Integer> still = new Keyframe<>(7);
        assertEquals(0f, still.getStartProgress(), 0f);
        assertEquals(1f, still.getEndProgress(), 0f);
        assertEquals(7, still.getEndValueInt());
    }
}
