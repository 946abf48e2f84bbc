/*
 * Handler for calls that have no dedicated handler; it only writes an error log line whose message
 * ends with the call's name.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;

/**
 * <pre>
 *     desc   : 没有专门处理类的调用，只记录错误日志
 * </pre>
 */
public class LogCallHandler implements CallHandler{

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        LOG.e(ByteStringDecoder.decode(new byte[]{}, 76), ByteStringDecoder.decode(new byte[]{}, 161) + call.getCall());
    }
}
