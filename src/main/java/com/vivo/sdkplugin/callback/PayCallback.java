/*
 * Builds a payment request from the parameters carried by a command with code 50203 and passes it
 * to VivoUnionManager. When doExec runs, buildPayInfo reads a type parameter and logs it. It fills
 * a VivoPayInfo.Builder only when that parameter equals one expected value. Whatever it returns,
 * null included, goes straight to dispatchPayInfo.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PayCallback extends Callback {
    public PayCallback() {
        // The numeric code goes to the Callback base class; ResultCallback passes 50202 instead.
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String param = getParam(ByteXorDecoder.decode(new byte[]{}, 190));
        String str = ByteStringDecoder.decode(new byte[]{}, 125) + param;
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 164), str);
        // On any other parameter value no pay fields are read and the method returns null.
        if (TextUtils.equals(param, ByteStringDecoder.decode(new byte[]{}, 84))) {
            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
            builder.setAppId(getParam(ByteStringDecoder.decode(new byte[]{}, 74)));
            builder.setCpOrderNo(getParam(ByteXorDecoder.decode(new byte[]{}, 128)));
            builder.setProductName(getParam(ByteXorDecoder.decode(new byte[]{}, 255)));
            builder.setProductDesc(getParam(ByteXorDecoder.decode(new byte[]{}, 136)));
            builder.setOrderAmount(getParam(ByteXorDecoder.decode(new byte[]{}, 182)));
            builder.setVivoSignature(getParam(ByteStringDecoder.decode(new byte[]{}, 218)));
            builder.setExtUid(getParam(ByteXorDecoder.decode(new byte[]{}, 68)));
            builder.setNotifyUrl(getParam(ByteXorDecoder.decode(new byte[]{}, 116)));
            builder.setExpireTime(getParam(ByteXorDecoder.decode(new byte[]{}, 180)));
            // This pair takes its value directly from the decoder, unlike the next pair, whose
            // value is looked up with getParam.
            builder.appendExtParams(ByteStringDecoder.decode(new byte[]{}, 163), ByteXorDecoder.decode(new byte[]{}, 180));
            builder.appendExtParams(ByteXorDecoder.decode(new byte[]{}, 113), getParam(ByteXorDecoder.decode(new byte[]{}, 208)));
            builder.setExtInfo(getParam(ByteXorDecoder.decode(new byte[]{}, 80)));
            return builder.build();
        }
        return null;
    }

    @Override
    public void doExec(Context context, boolean z) {
        // The context and the flag are not used; the built info, or null, is dispatched unchanged.
        VivoPayInfo buildPayInfo = buildPayInfo();
        VivoUnionManager.getInstance().dispatchPayInfo(buildPayInfo);
    }
}
