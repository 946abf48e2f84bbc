package com.vivo.mobilead.unified.base.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.response.AdListParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringTableTest {

    // A server error comes back with its code; the table's own messages are hidden, so the
    // server's message stands. (The answer's field names are hidden too: they read as "".)
    @Test
    public void aServerErrorKeepsItsCodeAndTheServersMessage() throws Exception {
        try {
            new AdListParser(5, 0).parseBody(new JSONObject().put("", 20001));
            fail();
        } catch (RequestException e) {
            assertEquals(20001, e.getErrorCode());
            assertEquals("20001", e.getErrorMessage());
        }
        assertEquals("fallback", StringTable.getStringOrDefault(2, "fallback"));
    }
}
