/*
 * Handles the command with code 50202, which reports a plugin result code back to
 * VivoUnionManager. It does nothing unless the flag is true. It reads two parameters, logs both,
 * and parses the second as an integer. The finally block then dispatches the parsed code, or a
 * fallback code, exactly once.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean z) {
        // When the flag is false, no status is dispatched at all.
        if (z) {
            // 103 is reported if an unexpected error escapes, 104 if the result code cannot be read
            int i = 103;
            try {
                String param = getParam(ByteStringDecoder.decode(new byte[]{}, 66));
                String param2 = getParam(ByteStringDecoder.decode(new byte[]{}, 55));
                String str = ByteStringDecoder.decode(new byte[]{}, 159);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ByteStringDecoder.decode(new byte[]{}, 131));
                stringBuilder.append(param);
                stringBuilder.append(ByteXorDecoder.decode(new byte[]{}, 184));
                stringBuilder.append(param2);
                LOG.d(str, stringBuilder.toString());
                // A null or non-numeric value throws here: "12" is dispatched as 12, while "abc"
                // lands in the catch and is dispatched as 104.
                i = Integer.valueOf(param2).intValue();
            } catch (Exception e) {
                i = 104;
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 202), ByteStringDecoder.decode(new byte[]{}, 241) + e);
            } finally {
                // This runs whether parsing succeeded or failed, so every true-flag call reports
                // one status.
                VivoUnionManager.getInstance().dispatchPluginStatus(i);
            }
        }
    }
}
