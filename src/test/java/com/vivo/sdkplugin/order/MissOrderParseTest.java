/*
 * Feeds JSON answers to the missed-order manager and checks which orders reach the game's event
 * handler and which transaction numbers the manager keeps for later matching. JUnit makes a new
 * instance for each test method, so each test starts with a fresh manager and an empty list.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissOrderParseTest {
    /**
     * Each process call appends its whole batch, so the list's size counts calls and each element
     * is one batch of orders.
     */
    private final List<List<OrderResultInfo>> handed = new ArrayList<>();
    private final MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orders) {
            handed.add(orders);
        }
    });

    // The order fields' names are hidden strings; the stand-in decoder gives "" for each.
    @Test
    public void missingOrdersAreHandedToTheGameAndKeptForCompletion() {
        manager.handleOrderResults("[{\"\":\"T1\"},{\"\":\"T2\"}]");
        assertEquals(1, handed.size());
        assertEquals(2, handed.get(0).size());
        assertEquals("T1", handed.get(0).get(0).getTransNo());
        assertEquals("T2", handed.get(0).get(1).getCpOrderNumber());
        // The check is true when any one of the given numbers was kept: T2 matches even though X
        // does not.
        assertTrue(manager.hasMatchingTransNo(Arrays.asList("X", "T2")));
        assertFalse(manager.hasMatchingTransNo(Collections.singletonList("X")));
    }

    @Test
    public void malformedOrEmptyAnswersHandNothing() {
        // None of these four answers reaches the handler: an object without the expected key, an
        // empty array, text that is not JSON and an empty string; the handler is not called even
        // with an empty batch, and no number is kept.
        manager.handleOrderResults("[{\"other\":\"T1\"}]");
        manager.handleOrderResults("[]");
        manager.handleOrderResults("not json");
        manager.handleOrderResults("");
        assertTrue(handed.isEmpty());
        assertFalse(manager.hasMatchingTransNo(Collections.singletonList("T1")));
    }
}
