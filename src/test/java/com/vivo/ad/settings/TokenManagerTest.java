package com.vivo.ad.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    // A first call makes a random token and keeps it with its time. (The prefs keys are hidden,
    // so here the token and its time go under one key; the refresh's provider is hidden too.)
    @Test
    public void aFirstCallMakesAndKeepsANewToken() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        long before = System.currentTimeMillis();

        String token = TokenManager.getToken(context, prefs);

        assertTrue(token.matches("\\d+"));
        assertEquals(1, prefs.getAll().size());
        assertTrue((Long) prefs.getAll().values().iterator().next() >= before);
    }
}
