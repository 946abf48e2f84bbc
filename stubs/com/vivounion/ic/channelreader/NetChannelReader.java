/*
 * Stand-in for the SDK maker's channel reader library: the network lookup of a channel asks the
 * maker's channel server, which the project does not have; it answers with no channel.
 */
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}
