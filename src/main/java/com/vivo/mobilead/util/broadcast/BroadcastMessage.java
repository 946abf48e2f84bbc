/*
 * Holds an integer code and a message string, given directly or read from two intent extras, with
 * the code defaulting to 0 when the extra is absent.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class BroadcastMessage {
    int code;
    String message;

    public BroadcastMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * With a null intent both fields keep their defaults, 0 and null. BroadcastManager ignores
     * messages whose text is empty.
     */
    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            final byte[] v1 = {};
            final int key1 = 0x63;
            this.code = intent.getIntExtra(ByteStringDecoder.decode(v1, key1), 0);
            final byte[] v2 = {};
            final int key2 = 0x5B;
            this.message = intent.getStringExtra(ByteXorDecoder.decode(v2, key2));
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
