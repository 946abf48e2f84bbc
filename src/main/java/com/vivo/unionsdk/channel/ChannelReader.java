/*
 * Reads the app's channel id from its own installed APK off the caller's thread and hands it to a
 * ChannelInfoCallback. readChannel only schedules a ChannelReadTask. The task's doTask finds the
 * APK path through PackageManager and asks ChannelReaderUtil for the APK mode. It then reads the
 * channel with the matching V1 or V2 reader. An invalid result or any exception is reported as an
 * empty string rather than thrown.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 负责渠道号获取。
 */
public class ChannelReader {

    /**
     * Uses the context's own package name, so the channel comes from the running app's APK; the
     * result arrives through the callback, not as a return value.
     */
    public static void readChannel(Context context, ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), callback));
    }


    /**
     * 在子线程执行获取渠道号的流程。
     */
    public static class ChannelReadTask extends SafetyTask {

        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            try {
                // Without a receiver there is nothing to deliver, so the APK is never opened.
                if (callback == null) {
                    return;
                }

                // getApplicationInfo throws when the package is not found; the catch below turns
                // that into an empty result.
                String sourceDir = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
                File apkFile = new File(sourceDir);

                // The generic readChannel result stands for any mode other than 1 or 2; for those
                // two modes the scheme-specific reader's result replaces it.
                int apkVersion = ChannelReaderUtil.getMode(apkFile, packageName);
                ChannalInfo channalInfo = ChannelReaderUtil.readChannel(apkFile, packageName);
                if (apkVersion == 1) { // apk v1
                    channalInfo = V1ChannelReader.readChannel(apkFile, packageName);
                } else if (apkVersion == 2) { // apk v2
                    channalInfo = V2ChannelReader.readChannl(apkFile, packageName);
                }

                // On an invalid result the exception is logged if one exists, and the caller still
                // gets a string ("") instead of nothing.
                if (!channalInfo.isRight()) {
                    if (channalInfo.mException != null) {
                        LOG.i(ByteXorDecoder.decode(new byte[]{}, 126), ByteXorDecoder.decode(new byte[]{}, 37), channalInfo.mException);
                    } else {
                        LOG.i(ByteStringDecoder.decode(new byte[]{}, 177), ByteXorDecoder.decode(new byte[]{}, 22));
                    }
                    callback.onReadResult("");
                    return;
                }

                String channel = channalInfo.getChannel();
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 84), ByteStringDecoder.decode(new byte[]{}, 96) + channel);
                callback.onReadResult(channel);

            } catch (Exception e) {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 13), ByteXorDecoder.decode(new byte[]{}, 20), e);
                callback.onReadResult("");
            }
        }
    }
}
