/*
 * Contract for sending a named event with JSON data into rendering.
 */
package com.qq.e.dl.l.render;

import org.json.JSONObject;

public interface EventDispatcher {
    void dispatchEvent(String eventId, JSONObject data);
}
