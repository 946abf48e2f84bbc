package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelConfigTest {
    // The channel server's address is hidden: the request cannot be sent, which is told apart from
    // a server error.
    @Test
    public void channelRequestThatCannotBeSentIsReportedAsFailed() throws Exception {
        final int[] code = {Integer.MIN_VALUE};
        final String[] result = {"unset"};
        final CountDownLatch done = new CountDownLatch(1);
        ConfigRequester.requestConfig("com.sdk.app", "channel-1", new ChannelInfoManager.ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                code[0] = resultCode;
                result[0] = message;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(-1, code[0]);
        assertNull(result[0]);
    }
}
