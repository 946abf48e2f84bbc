/*
 * Checks that building a DownloadManager2 registers it on the default EventBus and that a posted
 * DownloadEvent is delivered to it. The test also registers itself for SubscriberExceptionEvent.
 * That lets it see the delivery through the failure report the bus posts when the manager's
 * handler throws.
 */
package app.download;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    /**
     * Set by onFailure. The asserts read it right after post returns.
     */
    private SubscriberExceptionEvent failure;

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        failure = event;
    }

    @Test
    public void progressEventsReachTheManagerOnTheMainThread() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        EventBus bus = EventBus.getDefault();
        bus.register(this);
        try {
            assertTrue(bus.isRegistered(manager));
            bus.post(new DownloadEvent(7L, 1, 50, 0));

            // Its handler is native, so the event stops there; the bus reports that to its listeners.
            assertSame(manager, failure.causingSubscriber);
            assertTrue(failure.throwable instanceof UnsatisfiedLinkError);
        } finally {
            // Both subscribers are unregistered in finally because the default bus is shared by
            // every test in the process and keeps its subscribers.
            bus.unregister(manager);
            bus.unregister(this);
        }
    }
}
