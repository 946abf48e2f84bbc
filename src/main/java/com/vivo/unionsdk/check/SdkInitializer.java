/*
 * Starts the SDK's package self-check and guards its client interfaces. initIfNeeded hands a
 * PackageChecker to a worker thread. verifyClientInterfaces compares two interface canonical names
 * with decoded expected strings.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * SDK组件初始化
 */
public class SdkInitializer {

    /**
     * Does nothing unless self-check is enabled and the environment is not dynamic. The checker
     * runs off the calling thread, so this returns before the check finishes.
     */
    public static void initIfNeeded(Context context) {
        if (VivoUnionManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            String msg = ByteStringDecoder.decode(new byte[]{}, 57) + Helpers.isDynamicEnv();
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 17), msg);
            PackageChecker packageChecker = new PackageChecker(context);
            ThreadUtils.runOnWorkerThread(packageChecker);
        }
    }

    /**
     * Throws when the canonical name of ISdkClient or IClientPolicy
     * does not match the expected one.
     */
    public static void verifyClientInterfaces() {
        boolean verifySuccess = TextUtils.equals(ByteXorDecoder.decode(new byte[]{}, 163), ISdkClient.class.getCanonicalName())
                && TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 122), IClientPolicy.class.getCanonicalName());
        if (!verifySuccess) {
            throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 202));
        }
    }
}
