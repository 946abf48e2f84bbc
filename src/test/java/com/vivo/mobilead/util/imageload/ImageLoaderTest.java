/*
 * Checks how the image loader reports failed loads: a shared helper starts a load for a URL,
 * blocks until the listener's error callback fires, and returns that error's code for each test to
 * compare.
 */
package com.vivo.mobilead.util.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Only onError counts the latch down, so a load that succeeded would leave it open and the
     * await assertion would fail after 15 seconds.
     */
    private static int errorCodeOf(String url) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger();
        ImageLoader.getInstance().loadImageWithCallback(url, new ImageLoadListener() {
            @Override
            public void onError(VivoAdError error) {
                code.set(error.getErrorCode());
                done.countDown();
            }
        });
        // The bounded wait turns a callback that never arrives into a failure instead of a hang.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return code.get();
    }

    @Test
    public void anEmptyUrlIsRefusedAtOnce() throws Exception {
        assertEquals(40219, errorCodeOf(""));
    }

    // Not in the disk cache, the image is requested; the request fails here (its HTTP method
    // name is hidden), and the load's error reaches the listener.
    @Test
    public void anUncachedImageIsRequestedAndItsFailureDelivered() throws Exception {
        assertEquals(40214, errorCodeOf("http://localhost/ad.png"));
    }
}
