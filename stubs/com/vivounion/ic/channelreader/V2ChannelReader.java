/*
 * Stand-in for the SDK maker's channel reader library: a v2-signed APK keeps its channel under an ID
 * of the APK signing block that the project does not know, so no channel is read.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V2ChannelReader {
    public static ChannalInfo readChannl(File apk, String packageName) {
        return new ChannalInfo(null, new UnsupportedOperationException("channel block id not held"));
    }
}
