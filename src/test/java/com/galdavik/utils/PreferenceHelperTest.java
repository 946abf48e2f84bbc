/*
 * Checks PreferenceHelper as typed storage over the app's preferences. put keeps String, Integer,
 * Boolean, Float and Long values as themselves, and get returns the stored value typed after the
 * default passed in. Any other type is kept as its text. remove, contains, clear and getAll are
 * checked as well. Robolectric resets application state between tests, so each test starts with
 * empty preferences.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachValueIsReadBackAsTheTypeOfItsDefault() {
        PreferenceHelper.put(context, "s", "text");
        PreferenceHelper.put(context, "i", 7);
        PreferenceHelper.put(context, "b", true);
        PreferenceHelper.put(context, "f", 1.5f);
        PreferenceHelper.put(context, "l", 9L);

        assertEquals("text", PreferenceHelper.get(context, "s", ""));
        assertEquals(7, PreferenceHelper.get(context, "i", 0));
        assertEquals(true, PreferenceHelper.get(context, "b", false));
        assertEquals(1.5f, PreferenceHelper.get(context, "f", 0f));
        assertEquals(9L, PreferenceHelper.get(context, "l", 0L));
        // For a key that was never stored, the default passed in comes back unchanged.
        assertEquals("none", PreferenceHelper.get(context, "missing", "none"));
    }

    @Test
    public void otherTypesAreStoredAsTextAndCannotBeReadAsThemselves() {
        // Double is not one of the five kept types, so the value is stored as the text "2.5".
        PreferenceHelper.put(context, "d", 2.5d);

        assertEquals("2.5", PreferenceHelper.get(context, "d", ""));
        // A Double default returns null; the text is not parsed back into a number.
        assertNull(PreferenceHelper.get(context, "d", 0d));
    }

    @Test
    public void removeAndClearDropValues() {
        PreferenceHelper.put(context, "a", 1);
        PreferenceHelper.put(context, "b", 2);

        PreferenceHelper.remove(context, "a");
        assertFalse(PreferenceHelper.contains(context, "a"));
        assertTrue(PreferenceHelper.contains(context, "b"));

        PreferenceHelper.clear(context);
        // clear also drops the remaining key "b", leaving getAll with no entries.
        assertTrue(PreferenceHelper.getAll(context).isEmpty());
    }
}
